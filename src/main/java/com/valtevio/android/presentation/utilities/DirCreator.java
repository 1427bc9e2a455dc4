package com.valtevio.android.presentation.utilities;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * mChumsDirectory is static, so it is shared by every instance and later calls repoint it.
 */
public class DirCreator {

    private Context mCtx;
    private static File mChumsDirectory;

    public DirCreator(Context mCtx) {
        this.mCtx = mCtx;
    }

    public  File createDirectory(){
        mChumsDirectory = new File(Environment.getExternalStorageDirectory() + "/Android/data/" +
                mCtx.getPackageName()+"/Files/gifts");
        if(!mChumsDirectory.exists() && !mChumsDirectory.mkdirs()){
            return null;
        }
        return mChumsDirectory;
    }

    public File getFile(String gifId){
        // Needs createDirectory or existsDirectory to have run first. The id is a child entry, so
        // ".../gifts" plus "a.gif" gives ".../gifts/a.gif".
        return new File(mChumsDirectory, gifId);
    }

    public boolean existsDirectory(String gifId){
        File gifFile = new File(createDirectory(), gifId);
        return gifFile.exists();
    }
}
