// Shared by the pages. The app calls isAppFunc(0) (tab pages) and getUserInfo({userid, password[, http]})
// after each load; userid is <token>GUF_<user id>, http the server's base. window.fromApp / shareFromApp
// are the app's bridges.
var me = 0, http = '';
function isAppFunc(n) { document.body.className = 'app'; }
function getUserInfo(o) {
    me = Number(String(o.userid).split('GUF_')[1]);
    http = o.http;
    var s = document.getElementById('me');
    if (s) s.textContent = me;
}
// A whole number: the bridges and the app's links take a long.
function uid() { return Math.trunc(Number(document.getElementById('uid').value)); }
// The picture the app put into a file input goes to the server's upload; the image after the input shows it.
// A cancelled choice leaves the input empty, and nothing is sent.
function upload(input, kind) {
    if (!input.files.length) return;
    var data = new FormData(), x = new XMLHttpRequest();
    data.append('file', input.files[0]);
    x.open('POST', http + 'uploads/header/uploadfile?key1=' + me + '&key2=0&message_id=' + me + '&file_type=' + kind);
    x.onload = function () { input.nextElementSibling.src = http + 'uploads/header/' + JSON.parse(x.responseText).url; };
    x.send(data);
}
