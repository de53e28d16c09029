/*
 * Gives a fixed raldero folder path on external storage and reads an asset file into one string.
 */
package com.raldero.util;

import android.os.Environment;

import com.raldero.CdjApplication;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class FileUtils {

    /**
     * Resolved once when the class loads.
     */
    private static final String SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath();

	private static final String CDJ_DIR = SDPATH + "/" + "raldero";

	public static String getRaldeRoPath() {
		return CDJ_DIR;
	}

	/**
	 * @param name
	 *            获取asset文件夹下的文件
	 * */
	public static String getAssets(String name) {
		StringBuffer Result = new StringBuffer();
		try {
			InputStreamReader inputReader = new InputStreamReader(
					CdjApplication.getInstance().getResources().getAssets().open(name));
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line = null;
			// readLine drops line breaks, so lines are joined with no separator; on any error the
			// text read so far is returned, empty if the asset could not be opened.
			while ((line = bufReader.readLine()) != null) {
				Result.append(line);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Result.toString();
	}
}
