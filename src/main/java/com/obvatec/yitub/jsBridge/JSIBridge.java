package com.obvatec.yitub.jsBridge;

// 定义JS需要调用的方法
// 被JS调用的方法必须加入@JavascriptInterface注解
public interface JSIBridge {


}
