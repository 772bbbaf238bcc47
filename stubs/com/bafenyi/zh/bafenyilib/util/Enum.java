// Stands in for the maker's app SDK's util.Enum (not served by any registry): the kinds of page openUrl opens.
package com.bafenyi.zh.bafenyilib.util;

public class Enum {
    public enum UrlType {
        UrlTypeFeedBack,
        UrlTypeMoreApp
    }
}
