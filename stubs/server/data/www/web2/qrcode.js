// The instalment hand-over page (#/qrcode?url=<the provider's application page>): the address to open
// on the phone to go on with the application.
(function () {
  var h = location.hash, url = h.substring(h.indexOf('url=') + 4);
  if (!/^https?:/.test(url)) url = decodeURIComponent(url);
  var page = document.getElementById('page');
  page.innerHTML = '<h3>继续申请分期</h3><p>请打开以下地址继续申请：</p><p><a></a></p>';
  page.querySelector('a').href = url;
  page.querySelector('a').innerText = url;
})();
