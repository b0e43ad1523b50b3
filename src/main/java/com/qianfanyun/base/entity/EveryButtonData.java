package com.qianfanyun.base.entity;

/**
 * A button of a page's bottom reply component: its text and the page's function a tap calls.
 */
public class EveryButtonData {
    public String title;
    /**
     * callback is passed to JsInjector.callback unchanged when the button is tapped.
     */
    public String callback;
}
