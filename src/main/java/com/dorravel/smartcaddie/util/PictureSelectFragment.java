/*
 * Lets the user take a photo or pick one from the gallery, optionally crops it, corrects its EXIF
 * rotation, and announces the result by broadcast before removing itself. A static invoke overload
 * adds the fragment to a container and passes its options as arguments. onCreateView calls init,
 * which shows the source chooser unless a temporary file name was restored. Camera, gallery and
 * crop results come back through onActivityResult, go through afterPickImage and preProcessing to
 * ImagePreProcessingTask, and that task's completion calls sendResult. The shared mTempFileName
 * ties the capture file, the gallery copy and the crop output together across these steps, and it
 * is kept in saved state so it survives recreation.
 */
package com.dorravel.smartcaddie.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.common.BaseFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.List;

public class PictureSelectFragment extends BaseFragment {

    private static final String TAG = PictureSelectFragment.class.getSimpleName();

    /**
     * When true, requestCrop adds no size or aspect extras, so the crop is left unconstrained.
     */
    private boolean isFreeTransform = false;
    /**
     * Value from the caller that is sent back unchanged in the result broadcast under
     * KEY_DELIVERY_OBJECT; when it is null, that extra is left out.
     */
    private Serializable deliveryObejct;
    private Dialog mProgressDialog;

    /**
     * onActivityResult uses the camera, gallery and crop codes to tell the results apart; the
     * permission code goes only to requestPermissions.
     */
    public static final int REQUEST_CODE_CAMERA = 16;
    public static final int REQUEST_CODE_GALLERY = 17;
    public static final int REQUEST_CODE_CROP = 18;
    public static final int REQUEST_CODE_PERMISSION_WRITE_EXTERNAL_STORAGE = 19;

    /**
     * Action of the result broadcast; KEY_PICTURE_SELECTED_URI is absent when the user cancelled
     * or a step produced no file.
     */
    public static final String ACTION_PICTURE_SELECTED = PictureSelectFragment.class.getPackage().getName() + ".PICTURE_SELECTED";
    public static final String KEY_PICTURE_SELECTED_URI = "uri";
    public static final String KEY_DELIVERY_OBJECT = "deliveryObject";

    /**
     * Base name shared by the capture or copy file and the crop file. Whichever of
     * insertIntentFile, getFile, getTempFile or getTempCropFile runs first creates it from the
     * current time, and its form depends on which one that is: for example getFile sets 123.jpg,
     * which gives a crop file of 123.jpg_crop.jpg.
     */
    private String mTempFileName;
    /**
     * -1 means unset; requestCrop sends outputX/outputY only when both dimensions are set, and
     * otherwise asks for a 1:1 aspect.
     */
    private int mOutWidth = -1;
    private int mOutHeight = -1;

    private boolean isAfterCrop = true;
    /**
     * Stays false when the fragment has no arguments, but onCreate turns it true when arguments
     * exist without this key. Files go to public DCIM only when it is true and write permission is
     * granted; otherwise they go to the app's external cache.
     */
    private boolean mIsRequirePermission = false;


    public static PictureSelectFragment getInstance() {
        PictureSelectFragment instance = new PictureSelectFragment();
        return instance;
    }

    /**
     * The only overload without arguments, so onCreate leaves every field at its declared default:
     * crop on, 1:1 aspect, and mIsRequirePermission false.
     */
    public static void invoke(AppCompatActivity activity, int resourceId) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        PictureSelectFragment fragment = PictureSelectFragment.getInstance();
        transaction.add(resourceId, fragment, TAG);
        transaction.commit();

    }

    /**
     * Because arguments are set here, onCreate's fallback makes mIsRequirePermission true, which
     * differs from the argument-less overload.
     */
    public static void invoke(AppCompatActivity activity, int resourceId, boolean isFreeTransform) {
        PictureSelectFragment fragment = PictureSelectFragment.getInstance();
        Bundle arguments = new Bundle();
        arguments.putBoolean("isFreeTransform", isFreeTransform);
        fragment.setArguments(arguments);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(resourceId, fragment, TAG);
        transaction.commit();

    }

    public static void invoke(AppCompatActivity activity, int resourceId, boolean isFreeTransform, boolean isAfterCrop) {
        PictureSelectFragment fragment = PictureSelectFragment.getInstance();
        Bundle arguments = new Bundle();
        arguments.putBoolean("isFreeTransform", isFreeTransform);
        arguments.putBoolean("isAfterCrop", isAfterCrop);
        fragment.setArguments(arguments);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(resourceId, fragment, TAG);
        transaction.commit();

    }

    public static void invoke(AppCompatActivity activity, int resourceId, boolean isFreeTransform, boolean isAfterCrop, boolean isRequirePermission) {
        PictureSelectFragment fragment = PictureSelectFragment.getInstance();
        Bundle arguments = new Bundle();
        arguments.putBoolean("isFreeTransform", isFreeTransform);
        arguments.putBoolean("isAfterCrop", isAfterCrop);
        arguments.putBoolean("isRequirePermission", isRequirePermission);
        fragment.setArguments(arguments);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(resourceId, fragment, TAG);
        transaction.commit();

    }

    /**
     * The bundle key here must match the one onCreate reads; it is a different string from
     * KEY_DELIVERY_OBJECT used in the broadcast.
     */
    public static void invoke(AppCompatActivity activity, int resourceId, boolean isFreeTransform, Serializable deliveryObejct) {
        PictureSelectFragment fragment = PictureSelectFragment.getInstance();
        Bundle arguments = new Bundle();
        arguments.putBoolean("isFreeTransform", isFreeTransform);
        arguments.putSerializable("deliveryObejct", deliveryObejct);
        fragment.setArguments(arguments);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(resourceId, fragment, TAG);
        transaction.commit();

    }

    /**
     * isFreeTransform stays false here, so requestCrop applies this fixed output size.
     */
    public static void invoke(AppCompatActivity activity, int resourceId, int outWidth, int outHeight) {
        PictureSelectFragment fragment = PictureSelectFragment.getInstance();
        Bundle arguments = new Bundle();
        arguments.putInt("outWidth", outWidth);
        arguments.putInt("outHeight", outHeight);
        fragment.setArguments(arguments);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(resourceId, fragment, TAG);
        transaction.commit();
    }


    public PictureSelectFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isFreeTransform = getArguments().getBoolean("isFreeTransform", false);
            deliveryObejct = getArguments().getSerializable("deliveryObejct");
            mOutWidth = getArguments().getInt("outWidth", -1);
            mOutHeight = getArguments().getInt("outHeight", -1);
            // With arguments but no "isAfterCrop" key the field default of true stays, so every
            // overload crops unless it is told not to.
            isAfterCrop = getArguments().getBoolean("isAfterCrop", isAfterCrop);
            mIsRequirePermission = getArguments().getBoolean("isRequirePermission", true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.picture_select_fragment, null);
        // Restoring the name before init() matters: a non-null name means a camera or gallery
        // request was already started, so the chooser is not shown a second time.
        if (savedInstanceState != null) {
            mTempFileName = savedInstanceState.getString("mTempFileName");
        }
        init();
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a result delivered after the fragment is recreated resolves to the same
        // file paths.
        if (mTempFileName != null) {
            outState.putString("mTempFileName", mTempFileName);
        }
    }

    /**
     * Restores the name before the superclass call; init() already ran in onCreateView, which
     * restores the name itself from the same saved state.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mTempFileName = savedInstanceState.getString("mTempFileName");
        }
        super.onViewStateRestored(savedInstanceState);
    }

    public void init() {
        if (mTempFileName == null) {
            showDialog();
        }
    }

    /**
     * The item index follows the order of R.array.profile_image_type: 0 is camera and 1 is
     * gallery.
     */
    public void showDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(
                new ContextThemeWrapper(getActivity(), R.style.AlertDialogCustom2));

        builder.setTitle(getResources().getString(R.string.imagepick_dialolg_title));

        builder.setItems(R.array.profile_image_type, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int selectedProfileImageTypeIndex) {

                switch (selectedProfileImageTypeIndex) {
                    case 0:  // 카메라
                        requestPhotoFromCamera();
                        break;
                    case 1:  // 갤러리
                        requestPhotoFromGallery();
                        break;
                }

                // The progress dialog is shown for any item; sendResult is where it gets
                // dismissed.
                showProgressDialog();
            }
        });

        builder.setNegativeButton(getContext().getString(R.string.popup_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel ends the flow with an empty broadcast and removes the fragment.
                sendResult(null);
            }

        });

        // With cancelling disabled, the dialog can close only by choosing an item or pressing
        // cancel.
        builder.setCancelable(false);
        AlertDialog dialog = builder.show();
    }

    protected void requestPhotoFromCamera() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // insertIntentFile fixes the temp name and tells the camera where to write, so
        // onActivityResult can later find the photo through getFile().
        intent = insertIntentFile(intent);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);

    }

    public void requestWriteExternalPermission() {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION_WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Together with mIsRequirePermission, this decides whether files live in public DCIM or the
     * app's external cache.
     */
    public boolean hasWriteExternalPermission() {
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    protected void requestPhotoFromGallery() {
        // The picked item's URI comes back in the result data, and UriToFileTask copies it.
        final Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    public void requestCrop(Uri inputUri, Uri outputUri) {

        // The grant flags on the intent cover inputUri, the data URI. outputUri travels only as an
        // extra, so the loop below grants it explicitly to every matching activity.
        final Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        cropIntent.setDataAndType(inputUri, "image/*");

        // Example: invoke(activity, id, 300, 200) sends outputX=300 and outputY=200; if either
        // value is -1, aspectX/aspectY 1:1 is sent instead.
        if(! isFreeTransform) {
            if(mOutWidth != -1 && mOutHeight != -1) {
                cropIntent.putExtra("outputX", mOutWidth);
                cropIntent.putExtra("outputY", mOutHeight);
            } else {
                cropIntent.putExtra("aspectX", 1);
                cropIntent.putExtra("aspectY", 1);
            }
        }

        // The crop activity writes here; onActivityResult reads the result back through
        // getTempCropFile().
        cropIntent.putExtra("output", outputUri);

        List<ResolveInfo> res = getContext().getPackageManager().queryIntentActivities(cropIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for(ResolveInfo resolveInfo : res) {
            String packageName = resolveInfo.activityInfo.packageName;
            getContext().grantUriPermission(packageName, outputUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startActivityForResult(cropIntent, REQUEST_CODE_CROP);
    }

    /**
     * Applies the same directory rule as getFile but wraps the file as a FileProvider content URI
     * under the app's authority, so the camera app can write to it.
     */
    public Intent insertIntentFile(Intent intent) {

        if(mTempFileName == null) {
            mTempFileName = Long.toString(System.currentTimeMillis()) + ".jpg";
        }

        if (mIsRequirePermission && hasWriteExternalPermission()) {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), mTempFileName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(), "com.dorravel.smartcaddie.provider", file));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(), "com.dorravel.smartcaddie.provider", new File(getActivity().getExternalCacheDir(), mTempFileName)));
        }
        return intent ;

    }

    /**
     * The directory choice is recomputed on every call from the current permission state.
     */
    public File getFile(){
        File externalCacheFile = null;

        if(mTempFileName == null) {
            mTempFileName = Long.toString(System.currentTimeMillis()) +".jpg";
        }

        if (mIsRequirePermission && hasWriteExternalPermission()) {
            externalCacheFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), mTempFileName);
        } else {
            externalCacheFile = new File(getActivity().getExternalCacheDir(), mTempFileName);
        }

        return externalCacheFile;
    }

    public File getTempFile(){
        if(mTempFileName == null) {
            mTempFileName = Long.toString(System.currentTimeMillis());
        }

        return new File(getActivity().getExternalCacheDir(), mTempFileName+".jpg");
    }

    public File getTempCropFile(){
        if(mTempFileName == null) {
            mTempFileName = Long.toString(System.currentTimeMillis());
        }

        return new File(getContext().getExternalCacheDir(), mTempFileName+"_crop.jpg");
    }

    /**
     * Any non-OK result, for any request code, ends the flow with an empty broadcast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);

        if (resultCode != Activity.RESULT_OK) {
            sendResult(null);
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_CROP: {
                // After cropping, the crop file rather than the original is the one rotated and
                // delivered.
                preProcessing(getTempCropFile());
            }
            break;
            case REQUEST_CODE_CAMERA: {
                // The camera wrote to the location insertIntentFile chose, and getFile recomputes
                // that location.
                afterPickImage(getFile());
            }
            break;

            case REQUEST_CODE_GALLERY: {
                if(data != null && data.getData()  != null) {
                    // Copies the picked content into getFile() off the main thread. If the copy
                    // gives null and cropping is off, the null makes preProcessing's task throw
                    // inside its try, and the flow ends with sendResult(null).
                    new UriToFileTask(getContext(), data.getData(), getFile()){
                        @Override
                        protected void onPostExecute(File file) {
                            afterPickImage(file);
                            super.onPostExecute(file);
                        }
                    }.execute();
                }else{
                    // No returned URI is treated like a cancel.
                    sendResult(null);
                }
            }
            break;
        }
    }

    // 촬영 또는 선택 후 이미지회전 처리, Crop 처리
    private void afterPickImage(File file) {
        // isAfterCrop : true 이면 Crop
        if(isAfterCrop) {
            // The crop input is always getFile(); the file argument is used only on the path
            // without cropping.
            Uri inputUri = FileProvider.getUriForFile(requireContext(), "com.dorravel.smartcaddie.provider", getFile());
            Uri outputUri = FileProvider.getUriForFile(requireContext(), "com.dorravel.smartcaddie.provider", getTempCropFile());
            requestCrop(inputUri, outputUri);
        } else {
            // 회전처리
            preProcessing(file);
        }
    }

    /**
     * The task keeps a reference to this fragment, and when it completes it calls sendResult to
     * finish the flow.
     */
    public void preProcessing(File file) {
        new ImagePreProcessingTask(this).execute(file);
    }

    /**
     * Called on success, cancel and failure alike; afterwards the broadcast has been sent and this
     * fragment has been removed.
     */
    private void sendResult(File file) {

        // The delivered file is the result_ copy in the internal cache, so the deletions below do
        // not touch it.
        File tempFile = getFile();
        try {
            if(tempFile.exists()) {
                tempFile.delete();
            }
        } catch (Exception e) {
        }

        File tempCropFile = getTempCropFile();
        try {
            if(tempCropFile.exists()) {
                tempCropFile.delete();
            }
        } catch (Exception e) {
        }


        Intent intent = new Intent(ACTION_PICTURE_SELECTED);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if(file != null) {
            intent.putExtra(KEY_PICTURE_SELECTED_URI, Uri.fromFile(file));
        }
        if(deliveryObejct != null) {
            intent.putExtra(KEY_DELIVERY_OBJECT, deliveryObejct);
        }
        getContext().sendBroadcast(intent);

        dismissProgressDialog();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.remove(this);
        transaction.commit();
    }

    //AsyncTask비동기 회전처리
    static class ImagePreProcessingTask extends AsyncTask<File, Void, File> {

        /**
         * The context is taken when the task is built on the main thread, and doInBackground uses
         * it for getCacheDir.
         */
        Context context;
        PictureSelectFragment fragment;

        public ImagePreProcessingTask(PictureSelectFragment fragment){
            context = fragment.getContext();
            this.fragment = fragment;
        }

        /**
         * Reads the EXIF orientation, loads the image through UtilImage with that rotation, and
         * writes it as JPEG to result_<name> in the internal cache. Any exception returns null,
         * which sendResult treats as no picture; for example, a file tagged ORIENTATION_ROTATE_90
         * is read with 90 degrees.
         */
        @Override
        protected File doInBackground(File... params) {
            Bitmap image = null;
            File outputFile = null;

            final File inputFile = params[0];
            try {
                File cacheDir = context.getCacheDir();
                String fileName = inputFile.getName();
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }

                ExifInterface exif = new ExifInterface(inputFile.getAbsolutePath());
                int exifOrientaion =  exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                int rotationDegrees = exifOrientationToDegrees(exifOrientaion);

                image = UtilImage.bitmapReadFromFile(inputFile.getAbsolutePath(), 1024, rotationDegrees);
                // Removes an earlier result with the same name before writing.
                outputFile = new File(cacheDir, "result_" + fileName);
                if(outputFile.exists()) {
                    outputFile.delete();
                }

                UtilImage.bitmapWriteToFile(image, outputFile.getAbsolutePath(), Bitmap.CompressFormat.JPEG, 100);
            } catch (Exception e) {
                e.printStackTrace();
                outputFile = null;
            }finally {
                // The bitmap is recycled whether or not writing succeeded; only the file leaves
                // this method.
                if(image != null) {
                    try {
                        image.recycle();
                    }catch (Exception e){}
                }
            }

            return outputFile;
        }

        /**
         * Runs on the main thread and passes the file, or null, to the fragment's sendResult.
         */
        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            fragment.sendResult(file);
        }


        /**
         * Only the three pure rotation tags map to degrees; flipped, transposed, normal and
         * undefined orientations all give 0.
         */
        public int exifOrientationToDegrees(int exifOrientation) {
            switch (exifOrientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;

                default: return 0;
            }
        }
    }


    // uri to file
    public static class UriToFileTask extends AsyncTask<Void, Void, File> {

        Context context;
        Uri sourceUri;
        File outputFile;

        /**
         * Copies the content behind sourceUri into outputFile in 1024-byte chunks.
         */
        public UriToFileTask(Context context, Uri sourceUri, File outputFile) {
            this.context = context;
            this.sourceUri = sourceUri;
            this.outputFile = outputFile;
        }

        /**
         * The result is outputFile whenever that file exists after the attempt, even if the copy
         * stopped part way; it is null only when the file was never created.
         */
        protected File doInBackground(Void... param) {
            File resultFile = null;

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                inputStream = context.getContentResolver().openInputStream(sourceUri);
                outputStream = new FileOutputStream(outputFile);

                byte[] buffer = new byte[1024];

                int length = 0;
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    outputStream.close();
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if(outputFile != null && outputFile.exists()) {
                resultFile = outputFile;
            }

            return resultFile;
        }

    }
}
