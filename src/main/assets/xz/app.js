// Shared by the pages. The app calls isAppFunc(0) (tab pages) and getUserInfo({userid, password})
// after each load; userid is <token>GUF_<user id>. window.fromApp / shareFromApp are the app's bridges.
var me = 0;
function isAppFunc(n) { document.body.className = 'app'; }
function getUserInfo(o) {
    me = Number(String(o.userid).split('GUF_')[1]);
    var s = document.getElementById('me');
    if (s) s.textContent = me;
}
function uid() { return Number(document.getElementById('uid').value); }
