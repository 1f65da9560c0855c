// #/baoming?id=&token=&column_son_id=&style= (BLSubmissionActivity, from the "提交报名资料"
// prompt): the sign-up materials form; style 1 asks for an ID photo too. Once the server has
// recorded them the page closes ($APP.H5CallBack state "4").
(function () {
    var page = document.getElementById('page');
    var query = {};
    (location.hash.split('?')[1] || '').split('&').forEach(function (pair) {
        var kv = pair.split('=');
        query[kv[0]] = decodeURIComponent(kv[1] || '');
    });

    var form = document.createElement('form');
    var fields = [['name', '姓名', 'text'], ['phone', '手机号', 'tel'], ['id_card', '身份证号', 'text']];
    if (query.style === '1') {
        fields.push(['photo', '证件照', 'file']);
    }
    fields.forEach(function (f) {
        var label = document.createElement('label');
        label.textContent = f[1] + ' ';
        var input = document.createElement('input');
        input.name = f[0];
        input.type = f[2];
        if (f[2] === 'file') {
            input.accept = 'image/*';
        }
        label.appendChild(input);
        form.appendChild(label);
        form.appendChild(document.createElement('br'));
    });
    var send = document.createElement('button');
    send.textContent = '提交报名资料';
    form.appendChild(send);
    var message = document.createElement('p');
    page.textContent = '';
    page.appendChild(form);
    page.appendChild(message);

    form.onsubmit = function (event) {
        event.preventDefault();
        var data = new FormData(form);
        data.append('token', query.token);
        data.append('id', query.id);
        data.append('column_son_id', query.column_son_id);
        var xhr = new XMLHttpRequest();
        xhr.open('POST', '/api/member/sign_materials');
        xhr.onload = function () {
            var answer = JSON.parse(xhr.responseText);
            message.textContent = answer.msg;
            if (answer.code === 200) {
                $APP.H5CallBack(JSON.stringify({state: '4'}));
            }
        };
        xhr.send(data);
    };
})();
