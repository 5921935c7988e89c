package com.velrorio.pay.utils.encrypt.pwdControls;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.cloudcore.iprotect.plugin.CEditText;
import cn.cloudcore.iprotect.plugin.KeyboardAttributes;

import com.velrorio.pay.common.config.AppConstants;

/**
 * Configures a CEditText as a secure keyboard input. The instance keeps the last configured field
 * for TextReceiver, so use one instance per field, as SetPayPwdActivity does.
 */
public class EncryptUtil {
    private CEditText editText;

    /**
     * @param edittext 键盘输入框
     * @param keyboardName 通知框头部显示的内容（键盘操作提示）
     * @param pwd 是否加密显示
     * @param length 限制输入框的长度
     */
    public void setupKeyboard(CEditText edittext, String keyboardName, boolean pwd, int length) {
        this.editText = edittext;
        //设置安全键盘
        KeyboardAttributes paramBean = new KeyboardAttributes();
        paramBean.title = keyboardName;//通知框头部显示的内容（键盘操作提示）
        // ARGB value for opaque black.
        paramBean.titleColor = 0xff000000; //通知框字体颜色
        if (pwd) {
            paramBean.maskMode = 2; //输入框加密输入字符闭合 0:不加密  1:加密 2:*
        } else {
            paramBean.maskMode = 0;
        }
        paramBean.inputSet = 0; //安全键盘输入集合 -1:表示输出为空字符串  0:表示数字与小写字母  1:表示符号   2:表示大写字母  4:表示数字与本参数中的自定义字符  8:表示字母与本参数中的自定义字符  18:表示大小写字母
        paramBean.backgroundColor = 0; //键盘框背景颜色
        paramBean.noAnimation = false; //键盘显示带动画，true:不带动画   false:带动画
        paramBean.autoBracketColor = false; //括号显示的颜色自动转换(true)，只有在打开括号显示的情况下生效，括号为自动打开状态时生效
        paramBean.showBrackets = true; //android独有，用于判断是否屏蔽括号显示功能，true为打开括号   false为关闭括号
        paramBean.starMode = 0;//设置是否以星号上浮的方式显示字符  0：星号上浮显示  1：星号在输入框中显示
        // Cast to short. With 6 this gives a six-character limit, but values above 32767 would
        // wrap.
        paramBean.maxLength = (short) length; //最大密码数
        paramBean.maskChar = '*';//密码输入框密码替换字符
        edittext.setAttributes(paramBean);//安全键盘的属性
        // 设置安全键盘配置
        edittext.setKeyboardConfig(AppConstants.keyboardConfig);

        new TextReceiver();
    }

    //广播接收
    public class TextReceiver extends BroadcastReceiver {
        String action = "cn.cloudcore.iprotect.plugin.ckbd";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(action)) {
                //SDK用于识别自身的变量 用于区分输入框的广播与软键盘的广播
                String name = intent.getStringExtra("CKbdName");
                if (name.equals("CC-iProtect plugin1")) {
                    //键盘监听到有点击事件，回调广播隐藏键盘
                    editText.hideKeyboard();
                    return;
                }
            }
        }
    }
}
