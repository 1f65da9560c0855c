// The H5 page #/employ?id=<id>: the study guide or exam notice of that id, else the help text.
(function () {
  var id = (location.hash.match(/[?&]id=([^&]*)/) || [])[1], p = document.getElementById('page');
  fetch('/web2/notices.json').then(function (r) { return r.json(); }).then(function (list) {
    var n = list.filter(function (x) { return x.id === id; })[0];
    if (!n) { p.innerText = pages.employ; return; }
    p.innerHTML = '<h3></h3><small></small><p></p>';
    p.children[0].innerText = n.title;
    p.children[1].innerText = n.add_time;
    p.children[2].innerText = n.content;
  });
})();
