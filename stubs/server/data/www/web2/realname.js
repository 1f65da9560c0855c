// The e-sign service's real-name page (#/realname?flow=&name=&redirect=) as the stand-in server
// gives it: the person confirms, the page tells the server (/api/eqb/realNameConfirm) and returns
// to the app through the callback URL the app passed (redirect).
(function () {
  var q = {}, page = document.getElementById('page');
  location.hash.split('?')[1].split('&').forEach(function (kv) {
    q[kv.split('=')[0]] = decodeURIComponent(kv.split('=')[1] || '');
  });
  page.innerHTML = '<h3>实名认证</h3><p>姓名：' + q.name + '</p><p id="msg"></p><button>确认是本人，完成认证</button>';
  page.querySelector('button').onclick = function () {
    var form = new FormData();
    form.append('flow', q.flow);
    fetch('/api/eqb/realNameConfirm', {method: 'POST', body: form}).then(function (r) { return r.json(); }).then(function (res) {
      if (res.code != 200) document.getElementById('msg').innerText = res.msg;
      else location.href = q.redirect + (q.redirect.indexOf('?') < 0 ? '?' : '&') + 'serviceId=' + q.flow + '&status=true';
    });
  };
})();
