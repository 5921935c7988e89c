/*
 * Stand-in for the payment secure keyboard's attribute bean (cloudcore iProtect plug-in, not
 * served). Holds the settings EncryptUtil gives a CEditText; the stand-in uses the length limit
 * and the masking mode.
 */
package cn.cloudcore.iprotect.plugin;

public class KeyboardAttributes {
    /** Text shown in the keyboard's header. */
    public String title;
    public int titleColor;
    /** 0: plain, otherwise masked. */
    public int maskMode;
    public int inputSet;
    public int backgroundColor;
    public char maskChar;
    public short maxLength;
    public boolean noAnimation;
    public boolean showBrackets;
    public boolean autoBracketColor;
    public int starMode;
}
