/*
 * Declares adding and removing of IParseResult handlers, plus string constants naming the
 * interface and its component.
 */
package com.jh.qrcodecomponentinterface;

public interface IResultManagerInterface {
    public static final String InterfaceName = "IResultManagerInterface";
    public static final String ComponentName = "qrcode";

    public void addParseResult(IParseResult parseResult);

    public void removeParseResult(IParseResult parseResult);
}
