// The cashier page (#/pay?pay_price=&order_id=&token=[&type=]), served by the stand-in server in its
// plainest form: the amount, the payment channels, and the app told through $APP once the order is
// paid. A channel asks the server where to go (/api/lesson/pay) and goes there; none of them can
// pay here (see PurchaseRoutes). type 14 / 3 come back from a failed bank / no-card instalment.
(function () {
  var q = {}, page = document.getElementById('page');
  location.hash.split('?')[1].split('&').forEach(function (kv) {
    q[kv.split('=')[0]] = decodeURIComponent(kv.split('=')[1] || '');
  });
  var channels = [['1', '支付宝'], ['2', '微信支付'], ['14', '招商银行分期'], ['3', '乐百分无卡分期'], ['12', '惠分期'], ['13', '小恒钱包']];
  var failed = {'14': '招商银行分期支付未成功，请换一种支付方式', '3': '乐百分分期申请未成功，请换一种支付方式'};
  page.innerHTML = '<h3>收银台</h3><p>订单号：' + q.order_id + '</p><p>应付金额：¥' + q.pay_price + '</p><p id="msg">'
      + (failed[q.type] || '') + '</p>' + channels.map(function (c) {
        return '<p><button data-type="' + c[0] + '">' + c[1] + '</button></p>';
      }).join('');
  function post(path, fields, done) {
    var form = new FormData();
    form.append('token', q.token);
    for (var k in fields) form.append(k, fields[k]);
    fetch(path, {method: 'POST', body: form}).then(function (r) { return r.json(); }).then(function (res) {
      if (res.code == 100 && window.$APP) $APP.H5CallBack(JSON.stringify({state: '100', classId: ''}));
      else if (res.code != 200) document.getElementById('msg').innerText = res.msg;
      else done(res.data);
    });
  }
  page.querySelectorAll('button').forEach(function (b) {
    b.onclick = function () {
      post('/api/lesson/pay', {order_id: q.order_id, type: b.getAttribute('data-type')}, function (d) {
        location.href = d.redirectUrl;
      });
    };
  });
  post('/api2/member/orderDetail', {order_id: q.order_id}, function (d) {
    var p = d.order_info2 && String(d.order_info2.order_id) == q.order_id ? d.order_info2 : d.order_info1;
    if (p.pay_state == 1 && window.$APP) $APP.appPaySuccess('success');
  });
})();
