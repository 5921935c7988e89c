/*
 * Copies an input stream into a file in 8 KB chunks, creating missing parent directories first.
 */
package com.quarero.baselibrary.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件读写
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * 把输入流写入文件（必要时创建目录），写完关闭输入流
     *
     * @return 是否写成功
     */
    public static boolean writeFile(File file, InputStream in) throws IOException {
        File dir = file.getParentFile();
        // If the parent directory cannot be created, nothing is written and false is returned.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // Both streams are closed even when a read or write throws, and the IOException still
        // reaches the caller. An existing file is overwritten.
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        }
        return true;
    }
}
