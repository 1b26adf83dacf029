/*
 * Runs on-device recognition on one fixed image file and passes the outcome to the calling
 * activity's confirmation dialog, the activity being chosen by the integer type. A setter must
 * first fix type and the object to update. fetchTextFromImage (types 3 to 5) scores recognized
 * lines against a store name with SoundexUtil. fetchFace (types 1 and 2) needs exactly one face,
 * crops it and runs a TensorFlow Lite model to get a 2048-value embedding, saved as a
 * space-separated string. proceedNext is the common exit, and for type 2 it compares that
 * embedding with saved ones to report a similarity percentage or a negative code.
 */
package com.syvivik.util.firebaseML;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.common.FirebaseMLException;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.syvivik.R;
import com.syvivik.activity.AddStoreActivity;
import com.syvivik.activity.AttendanceActivityNew;
import com.syvivik.activity.ModifyOutletActivity;
import com.syvivik.activity.StoreImageCaptureActivity;
import com.syvivik.activity.UserReferenceImageActivity;
import com.syvivik.database.TblStoreImage;
import com.syvivik.database.dao.UserImageValidationDao;
import com.syvivik.database.model.UserImageValidation;
import com.syvivik.edge.Gac;
import com.syvivik.util.SoundexUtil;
import com.syvivik.webservice.apimodel.addstore.AddStoreRequest;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;

import org.tensorflow.lite.Interpreter;

public class FirebaseMLUtil {

    /**
     * Selects both the activity that receives the result and the object that is updated;
     * proceedNext handles only 1 to 5, and getFile returns a file only for those values.
     */
    private int type;
    private TblStoreImage storeImage;
    private AddStoreRequest addStoreRequest;
    private Context mContext;
    private ProgressDialog pd;
    private UserImageValidation userImageValidation;
    private Interpreter interpreter = null;
    private String faceModelFileName = "face_feature.tflite";
    private String userFolderName = "User_Reference";
    /**
     * Only the first element is read; when it is true, face detection still runs but the model is
     * skipped and an empty feature string is stored.
     */
    private boolean[] fromB2bMod;


    /**
     * The toast only warns; it does not stop construction. Every proceedTo method casts mContext
     * to a specific activity class, so a non-Activity context fails later.
     */
    public FirebaseMLUtil(Context mContext, boolean... fromB2bMod) {
        this.mContext = mContext;
        this.fromB2bMod = fromB2bMod;
        if (!(mContext instanceof Activity))
            Toast.makeText(mContext, mContext.getString(R.string.invalid_context_pass_activity_instance_for_context), Toast.LENGTH_LONG).show();
    }

    public void setAddStoreParameter(int type, AddStoreRequest addStoreRequest) {
        this.type = type;
        this.addStoreRequest = addStoreRequest;
    }

    /**
     * Sets the same fields as setStoreModifyParameter; the two differ only in the type value the
     * caller passes.
     */
    public void setStoreImageParameter(int type, TblStoreImage storeImage) {
        this.type = type;
        this.storeImage = storeImage;
    }

    public void setStoreModifyParameter(int type, TblStoreImage storeImage) {
        this.type = type;
        this.storeImage = storeImage;
    }

    /**
     * Note the parameter order: the object comes first and type second, the reverse of the other
     * setters.
     */
    public void setFaceParameter(UserImageValidation userImageValidation, int type) {
        this.userImageValidation = userImageValidation;
        this.type = type;
    }

    /**
     * Both fetch methods read this one path, so the image must already be written to media.jpg in
     * the private Images directory before either is called.
     */
    public File getFile() {
        if (type == 1 || type == 2 || type == 3 || type == 4 || type == 5) {
            File directory = Gac.getInstance().getApplicationContext().getDir("Images", Context.MODE_PRIVATE);
            return new File(directory, "media.jpg");
        }
        return null;
    }

    /**
     * Recognition is asynchronous; exactly one of getTextData or proceedNext(0, null) runs later
     * on its listener. An IOException while reading the file is only printed, so no dialog is
     * shown in that case.
     */
    public void fetchTextFromImage(String storeName) {
        try {
            InputImage image = InputImage.fromFilePath(mContext, Uri.fromFile(getFile()));
            TextRecognizer recognizer = TextRecognition.getClient();
            recognizer.process(image)
                    .addOnSuccessListener(new OnSuccessListener<Text>() {
                        @Override
                        public void onSuccess(Text visionText) {
                            // Task completed successfully
                            getTextData(visionText, storeName);
                        }
                    })
                    .addOnFailureListener(
                            new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    // Task failed with an exception
                                    e.printStackTrace();
                                    Toast.makeText(mContext, "Task Failed", Toast.LENGTH_SHORT).show();
                                    Log.d("Tag99","proceedNext() addOnFailureListener");
                                    proceedNext(0, null);
                                }
                            });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * mContext must be an AddStoreActivity, or the cast throws ClassCastException; the same rule
     * holds for each proceedTo method below with its own activity class.
     */
    private void proceedToAddStore() {
        ((AddStoreActivity) mContext).showConfirmationDialog(addStoreRequest);
    }

    private void proceedToStoreImage() {
        ((StoreImageCaptureActivity) mContext).showConfirmationDialog(storeImage);
    }

    private void proceedToModifyStore() {
        ((ModifyOutletActivity) mContext).showConfirmationDialog(storeImage);
    }

    private void proceedToUserReference(boolean faceDetected) {
        ((UserReferenceImageActivity) mContext).showConfirmationDialog(faceDetected);
    }

    private void proceedToAttendance(int percentageSimilarity) {
        ((AttendanceActivityNew) mContext).showConfirmationDialog(percentageSimilarity);
    }

    /**
     * Keeps the line with the strictly highest match percentage, so on a tie the earlier line
     * wins; if no line scores above 0, the result is 0 with an empty string.
     */
    private void getTextData(Text visionText, String storeName) {
        String highestSimilarText = "";
        int matchPercentage = 0;
        for (Text.TextBlock block : visionText.getTextBlocks()) {
            block.getText();
            block.getRecognizedLanguage();
            block.getCornerPoints();
            block.getBoundingBox();
            for (Text.Line line : block.getLines()) {
                String lineText = line.getText();
                // Example: lines scoring 40, 75 and 75 leave matchPercentage at 75 with the first
                // 75-scoring line, because the third is not strictly greater.
                if (SoundexUtil.getMatchPercentage(lineText, storeName) > matchPercentage) {
                    Log.e("DetectedText", lineText);
                    matchPercentage = SoundexUtil.getMatchPercentage(lineText, storeName);
                    highestSimilarText = lineText;
                }
            }
        }
        Log.d("Tag99","proceedNext() getText");
        proceedNext(matchPercentage, highestSimilarText);
    }

    /**
     * For types 1 and 2 the arguments are ignored; for 3 to 5 they are copied onto the request or
     * image when it is non-null. Any other type shows no dialog.
     */
    private void proceedNext(int matchPercentageName, String nameText) {
        Log.d("Tag99","proceedNext()");
        switch (type) {
            case 1:
                // Reports true only when the face path has stored a non-empty feature string; a
                // failed or skipped detection leaves it null or empty.
                if (userImageValidation.getFaceFeatures() != null && userImageValidation.getFaceFeatures().length() != 0)
                    proceedToUserReference(true);
                else
                    proceedToUserReference(false);
                break;
            case 2:
                compareAndProceedToAttendance();
                break;
            case 3:
                if (addStoreRequest != null) {
                    addStoreRequest.setStoreNameMatchPercentage(matchPercentageName);
                    addStoreRequest.setDetectedOutletNameText(nameText);
                }
                proceedToAddStore();
                break;
            case 4:
                if (storeImage != null) {
                    storeImage.setMatchPercentage(matchPercentageName);
                    storeImage.setDetectedText(nameText);
                }
                proceedToStoreImage();
                break;
            case 5:
                if (storeImage != null) {
                    storeImage.setMatchPercentage(matchPercentageName);
                    storeImage.setDetectedText(nameText);
                }
                proceedToModifyStore();
                break;
        }
    }


    /**
     * Codes sent to the attendance dialog: -3 means no embedding for the current image, -1 no face
     * or a failed crop, -2 more than one face. Otherwise the result is 0 to 100.
     */
    private void compareAndProceedToAttendance() {
        if (userImageValidation.getFaceFeatures() == null || userImageValidation.getFaceFeatures().length() == 0) {
            proceedToAttendance(-3);
            return;
        }
        // Starting at 1.0 means only distances below 1 count, so the percentage never goes
        // negative; with no saved images it stays 1.0 and reports 0.
        double minDistance = 1.0;
        List<UserImageValidation> validationImages = new UserImageValidationDao().getUserValidationImages(userImageValidation.getProjectId(), 1);
        for (UserImageValidation u : validationImages) {
            float[] feature1 = getFloatFromString(u.getFaceFeatures());
            float[] feature2 = getFloatFromString(userImageValidation.getFaceFeatures());
            double distance = euclideanDistance(feature1, feature2);
            // A NaN distance compares false here, so it never becomes the minimum.
            if (distance < minDistance)
                minDistance = distance;
        }

        // Example: a minimum distance of 0.257 gives (1 - 0.257) * 100 = 74.3, which the int cast
        // truncates to 74.
        proceedToAttendance((int) ((1 - minDistance) * 100));
    }

    /**
     * Fills a fixed 2048-slot array: fewer values leave trailing zeros, while more than 2048
     * values throw ArrayIndexOutOfBoundsException. The trim matters because a leading space would
     * produce an empty first token, which Float.valueOf rejects with NumberFormatException.
     */
    private float[] getFloatFromString(String arrayString) {
        float[] array = new float[2048];
        String[] separatedFeatures = arrayString.trim().split(" ");
        for (int i = 0; i < separatedFeatures.length; i++) {
            array[i] = Float.valueOf(separatedFeatures[i]);
        }
        return array;
    }


    /**
     * Contour mode ALL asks the detector for face contours; detection is asynchronous and its
     * success or failure continues in the listeners below.
     */
    public void fetchFace() {
        FaceDetectorOptions highAccuracyOpts =
                new FaceDetectorOptions.Builder()
                        .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
                        .build();

        try {
            InputImage image = InputImage.fromFilePath(mContext, Uri.fromFile(getFile()));
            FaceDetector detector = FaceDetection.getClient(highAccuracyOpts);

            detector.process(image)
                    .addOnSuccessListener(
                            new OnSuccessListener<List<Face>>() {
                                @Override
                                public void onSuccess(List<Face> faces) {
                                    // Task completed successfully
                                    checkDetectedFaces(faces);
                                }
                            })
                    .addOnFailureListener(
                            new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    // Task failed with an exception
                                    e.printStackTrace();
                                    Toast.makeText(mContext, "Task Failed", Toast.LENGTH_SHORT).show();
                                    Log.d("Tag99","proceedNext() fetchFace Failure");
                                    proceedNext(0, null);
                                }
                            });

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void checkDetectedFaces(List<Face> detectedfaces) {
        Log.d("Tag99","checkDetectedFaces() : "+detectedfaces.size()+": "+type+" : "+(fromB2bMod != null && fromB2bMod.length > 0 && fromB2bMod[0]));
        // Zero faces sends false for type 1 and -1 otherwise, and more than one face sends false
        // or -2, so the embedding code below always sees exactly one face.
        if (detectedfaces == null || detectedfaces.size() == 0) {
            if (type == 1) {
                proceedToUserReference(false);
            } else {
                proceedToAttendance(-1);
            }
            return;
        }
        if (detectedfaces != null && detectedfaces.size() > 1) {
            if (type == 1) {
                proceedToUserReference(false);
            } else {
                proceedToAttendance(-2);
            }
            return;
        }

        // In this mode the embedding is set to empty yet true is reported directly, without going
        // through proceedNext; a later type 2 comparison on that object would yield -3.
        if (fromB2bMod != null && fromB2bMod.length > 0 && fromB2bMod[0]) {
            userImageValidation.setFaceFeatures("");
            proceedToUserReference(true);
        } else {
            for (Face face : detectedfaces) {
                try {
                    // The file is decoded again at full size so the bounding box, in image
                    // coordinates, can be cropped; Bitmap.createBitmap throws
                    // IllegalArgumentException when the box runs past the image edges, which the
                    // catch turns into false or -1.
                    Bitmap bitmap = BitmapFactory.decodeFile(getFile().getPath());
                    bitmap = Bitmap.createBitmap(bitmap, face.getBoundingBox().left, face.getBoundingBox().top,
                            face.getBoundingBox().width(), face.getBoundingBox().height());

                    getFaceFeatures(bitmap);
                } catch (Exception e) {
                    if (type == 1) {
                        proceedToUserReference(false);
                    } else {
                        proceedToAttendance(-1);
                    }
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * A new Interpreter is built from face_feature.tflite in the private User_Reference directory
     * on every call and closed right after run. The output holds 4 * 2048 bytes, that is 2048
     * floats, matching the array size in getFloatFromString.
     */
    private void getFaceFeatures(Bitmap bitmap) throws FirebaseMLException {
        File faceModel = new File(Gac.getInstance().getApplicationContext().getDir(userFolderName, Context.MODE_PRIVATE), faceModelFileName);
        interpreter = new Interpreter(faceModel);
        interpreter.allocateTensors();
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(4 * 2048).order(ByteOrder.nativeOrder());
        interpreter.run(getInputArray(bitmap), byteBuffer);
        interpreter.close();
        // Rewinding makes the float view start at byte 0 regardless of the position run leaves in
        // the buffer.
        byteBuffer.rewind();
        FloatBuffer floatBuffer = byteBuffer.asFloatBuffer();

        // Only failures while storing the features reach this catch; errors from loading or
        // running the model propagate to checkDetectedFaces, which reports false or -1.
        try {
            setFeatureToObject(floatBuffer);
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(mContext, "Task Failed", Toast.LENGTH_SHORT).show();
            Log.d("Tag99","proceedNext() getFaceFeatures");
            proceedNext(0, null);

        }
    }

    /**
     * Each value is appended after a space and trim drops the first one, so 0.5 and -1.25 become
     * "0.5 -1.25", the format getFloatFromString parses. proceedNext then either reports the
     * stored features (type 1) or compares them (type 2).
     */
    private void setFeatureToObject(FloatBuffer floatBuffer) {

        StringBuilder floatString = new StringBuilder();
        for (int index = 0; index < floatBuffer.capacity(); index++) {
            floatString.append(" ").append(floatBuffer.get(index));
        }
        userImageValidation.setFaceFeatures(floatString.toString().trim());
        proceedNext(0, null);
    }

    /**
     * Produces a 1x224x224x3 tensor; each channel c maps to (c - 127) / 128, so 0 becomes
     * -0.9921875 and 255 becomes 1.0. The second index is x, the column, because of the loop
     * order.
     */
    private float[][][][] getInputArray(Bitmap bitmap) {
        int inputSize = 224;
        Bitmap bm = Bitmap.createScaledBitmap(bitmap, inputSize, inputSize, true);
        float[][][][] input = new float[1][inputSize][inputSize][3];
        for (int x = 0; x < inputSize; x++) {
            for (int y = 0; y < inputSize; y++) {
                int pixel = bm.getPixel(x, y);
                float r = (Color.red(pixel) - 127) / 128.0f;
                float g = (Color.green(pixel) - 127) / 128.0f;
                float b = (Color.blue(pixel) - 127) / 128.0f;
                input[0][x][y][0] = r;
                input[0][x][y][1] = g;
                input[0][x][y][2] = b;
            }
        }
        return input;
    }

    /**
     * Skips pairs where either value is NaN and scales the sum by length / count, so skipped
     * components are compensated. Example: x = (0, 0), y = (3, 4) gives sqrt(25) = 5; if one pair
     * of a length-2 array is NaN and the other differs by 3, the result is sqrt(9 * 2 / 1) =
     * sqrt(18).
     */
    public double euclideanDistance(final float[] x, final float[] y) {
        if (x.length != y.length) {
            throw new IllegalArgumentException(
                    String.format("Arrays have different length: x[%d], y[%d]", x.length, y.length));
        }
        double sum = 0.0;
        int count = 0;
        for (int i = 0; i < x.length; i++) {
            if (!Float.isNaN(x[i]) && !Float.isNaN(y[i])) {
                double diff = x[i] - y[i];
                sum += diff * diff;
                count++;
            }
        }
        // If every pair holds a NaN, count is 0 and the result is NaN, which
        // compareAndProceedToAttendance never takes as a minimum.
        return Math.sqrt(count == 0 ? Double.NaN : sum * x.length / count);
    }

}
