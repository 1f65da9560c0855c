// #/lucky_draw (BLEleventActivity, from the event pop-up): the user's draws left; a draw uses one
// up and shows its prize. A guest is sent to log in ($APP.H5CallBack state "100").
(function () {
    var page = document.getElementById('page');
    var m = document.cookie.match(/(?:^|; )B-L-App-Token=([^;]*)/);
    var token = m ? decodeURIComponent(m[1]) : '';

    function post(path, done) {
        var form = new FormData();
        form.append('token', token);
        var xhr = new XMLHttpRequest();
        xhr.open('POST', path);
        xhr.onload = function () {
            done(JSON.parse(xhr.responseText));
        };
        xhr.send(form);
    }

    page.textContent = '';
    var title = document.createElement('h2');
    title.textContent = '幸运大抽奖';
    var left = document.createElement('p');
    var result = document.createElement('p');
    var button = document.createElement('button');
    button.textContent = '抽奖';
    page.appendChild(title);
    page.appendChild(left);
    page.appendChild(button);
    page.appendChild(result);

    function answered(answer) {
        if (answer.code === 100) {
            left.textContent = '登录后即可抽奖';
            button.textContent = '去登录';
            button.onclick = function () {
                $APP.H5CallBack(JSON.stringify({state: '100'}));
            };
            return;
        }
        if (answer.code !== 200) {
            result.textContent = answer.msg;
            return;
        }
        if (answer.data.prize) {
            result.textContent = '恭喜您抽中：' + answer.data.prize;
        }
        left.textContent = '剩余抽奖次数：' + answer.data.count;
        button.disabled = answer.data.count <= 0;
    }

    button.onclick = function () {
        post('/api/activity/lucky_draw', answered);
    };
    post('/api/activity/count_lucky_draw', answered);
})();
