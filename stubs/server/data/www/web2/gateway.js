// A payment or instalment provider's page (#/gateway?order_id=&name=) as the stand-in server gives
// it: the provider (Alipay, an instalment lender) is not rebuilt here, so nothing is paid or lent
// and the order stays as it was.
(function () {
  var h = location.hash, name = decodeURIComponent((h.match(/name=([^&]*)/) || [])[1] || '');
  var order = (h.match(/order_id=([^&]*)/) || [])[1] || '';
  document.getElementById('page').innerHTML = '<h3>' + name + '</h3><p>本环境不能办理' + name + '，订单 ' + order
      + ' 仍未支付。</p><p><a href="javascript:history.back()">返回</a></p>';
})();
