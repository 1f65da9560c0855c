// #/activity (BLEleventActivity, from a banner): the classes on sale in the user's column; tapping
// one hands its id to the app, which opens its details ($APP.H5CallBack state "1"); a session the
// server no longer knows is sent to log in (state "100").
(function () {
    var page = document.getElementById('page');

    function cookie(name) {
        var m = document.cookie.match(new RegExp('(?:^|; )' + name + '=([^;]*)'));
        return m ? decodeURIComponent(m[1]) : '';
    }

    function line(parent, tag, text) {
        var e = document.createElement(tag);
        e.textContent = text;
        parent.appendChild(e);
        return e;
    }

    var form = new FormData();
    form.append('token', cookie('B-L-App-Token'));
    form.append('column_id', cookie('B-L-App-Class'));
    var xhr = new XMLHttpRequest();
    xhr.open('POST', '/api/activity/classes');
    xhr.onload = function () {
        var answer = JSON.parse(xhr.responseText);
        page.textContent = '';
        if (answer.code === 100) {
            $APP.H5CallBack(JSON.stringify({state: '100'}));
            return;
        }
        if (answer.code !== 200) {
            line(page, 'p', answer.msg);
            return;
        }
        line(page, 'h2', '限时特惠');
        if (!answer.data.list.length) {
            line(page, 'p', '暂无活动课程');
        }
        answer.data.list.forEach(function (c) {
            var row = line(page, 'div', '');
            var cover = document.createElement('img');
            cover.src = c.cover_url;
            cover.width = 96;
            row.appendChild(cover);
            line(row, 'h3', c.title);
            line(row, 'p', c.activity_name + '：¥' + c.activity_price + '（原价 ¥' + c.price + '）');
            line(row, 'button', '立即抢购').onclick = function () {
                $APP.H5CallBack(JSON.stringify({state: '1', classId: c.id}));
            };
        });
    };
    xhr.send(form);
})();
