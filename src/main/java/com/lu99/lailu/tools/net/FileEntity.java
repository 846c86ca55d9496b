/*
 * Describes one file part for an upload: a form field name, a file name, the File, and a MIME type
 * that defaults to application/octet-stream. getFileBytes reads the whole file into memory in 1 KB
 * chunks and returns the bytes, or null if reading fails. Both streams are closed in the finally
 * block either way.
 */
package com.lu99.lailu.tools.net;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileEntity {

    public String mName;
    public String mFileName;
    public String mMime = "application/octet-stream";
    public File mFile;

    public FileEntity() {

    }

    public FileEntity(String name, String fileName, File file, String mime) {
        this.mName = name;
        this.mFileName = fileName;
        this.mFile = file;
        // Passing a null mime here replaces the octet-stream default with null.
        this.mMime = mime;
    }

    public byte[] getFileBytes() {
        FileInputStream mInput = null;
        ByteArrayOutputStream mOut = null;

        try {
            mInput = new FileInputStream(mFile);
            mOut = new ByteArrayOutputStream();

            int len;
            byte[] bts = new byte[1024];
            // read returns -1 at end of file, and only the len bytes actually read are copied out.
            while ((len = mInput.read(bts)) != -1) {
                mOut.write(bts, 0, len);
            }

            return mOut.toByteArray();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (mInput != null) {
                try {
                    mInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (mOut != null) {
                try {
                    mOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }
}
