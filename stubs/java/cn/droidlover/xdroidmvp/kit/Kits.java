// Stand-in for XDroidMvp's Kits (cn.droidlover.xdroidmvp, not served): the helpers the app calls (photo and video
// pickers, crop, dates, empty checks, package version, phone/password patterns).
package cn.droidlover.xdroidmvp.kit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

import cn.droidlover.xdroidmvp.mvp.IView;

public class Kits {

    public static class PHOTO {
        /** Opens the camera writing into a new file; returns that file's path. */
        public static String takePhoto(Activity activity, String packageName, int requestCode) {
            File file = newFile(activity, ".jpg");
            Uri uri = FileProvider.getUriForFile(activity, packageName + ".fileprovider", file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(intent, requestCode);
            return file.getAbsolutePath();
        }

        public static void getImageFromAlbum(Activity activity, int requestCode) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), requestCode);
        }

        /** Asks for a square crop of the file into a new file; returns that file's path. */
        public static String startPhotoZoom(Activity activity, File source, int requestCode) {
            File out = newFile(activity, ".jpg");
            Intent intent = new Intent("com.android.camera.action.CROP")
                    .setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", source), "image/*")
                    .putExtra("crop", "true").putExtra("aspectX", 1).putExtra("aspectY", 1)
                    .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out)).putExtra("return-data", false)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(intent, requestCode);
            return out.getAbsolutePath();
        }

        private static File newFile(Context context, String suffix) {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) dir = context.getFilesDir();
            dir.mkdirs();
            return new File(dir, System.currentTimeMillis() + suffix);
        }
    }

    public static class Video {
        public static void getVideoFromAlbum(Activity activity, int requestCode) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("video/*"), requestCode);
        }
    }

    public static class Date {
        public static String getYmd(java.util.Date date) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
        }
    }

    public static class Empty {
        public static boolean check(String text) {
            return TextUtils.isEmpty(text) || text.trim().isEmpty();
        }

        /** True (and the message shown) when the text is empty. */
        public static boolean checkShow(IView view, String text, String message) {
            boolean empty = check(text);
            if (empty) view.showTs(message);
            return empty;
        }
    }

    public static class Package {
        public static String getVersionName(Context context) {
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                return null;
            }
        }
    }

    public static class Regular {
        public static boolean isPhoneNumber(String text) {
            return text != null && text.matches("1\\d{10}");
        }

        /** 6 to 20 letters or digits. */
        public static boolean isValidatePassWord(String text) {
            return text != null && text.matches("[A-Za-z0-9]{6,20}");
        }
    }
}
