package com.by.yuquan.app.login;

/**
 * The phone sign-in screen other screens start, with the extras isAllowJump, isBind and
 * WxIntoToken that its login fragment reads: the same screen and fragments as
 * MyLoginSelectActivity.
 */
public class MyLoginMobileActivity extends MyLoginSelectActivity {
}
