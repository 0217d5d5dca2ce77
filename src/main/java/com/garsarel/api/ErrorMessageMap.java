/*
 * Fixed lookup table from error-code strings to user-facing messages, filled in full by the
 * constructor.
 */
package com.garsarel.api;

import java.util.HashMap;

class ErrorMessageMap extends HashMap<String, String> {
    ErrorMessageMap() {
        super();
        // ERROR_CODE is a compile-time constant, so reading it here does not depend on whether
        // NetworkUtils has finished initializing.
        put(NetworkUtils.ERROR_CODE, "网络异常");
        put("10001", "您输入的手机号码格式不对");
        put("10002", "获取验证码失败,请检查网络后再试");
        put("10004", "您输入的验证码不正确");
        put("10005", "您输入的性别不正确");
        put("10007", "该用户回火星了^-^");
        put("20001", "没有主播权限");
        put("20004", "直播不存在");
        put("20006", "直播已结束或主播暂离");
        put("20007", "不能执行该操作");
        put("20012", "您输入的学校名称超过了50个字");
    }
}
