/*
 * Shows one tile per file Uri in a RecyclerView, either as a document-type icon or as an image
 * preview, and reacts to taps on it. onBindViewHolder picks the tile through
 * getImgResourceFileTypeWise, where a return of 0 means no document icon applies and the Uri is
 * rendered as an image. Tapping a tile opens images in a dialog built by getImageFromServer or
 * createImageDialogue. Other files are downloaded through DownloadManager or handed to an
 * ACTION_VIEW intent. The clear button reports the tile's position to the host Context, which must
 * implement IClaimFilesInterface.
 */
package com.syvivik.adapter;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.syvivik.Interface.IClaimFilesInterface;
import com.syvivik.R;
import com.syvivik.edge.Gac;
import com.syvivik.util.mimeType.MimeTypeUtil;

import java.io.IOException;
import java.util.List;

public class MultiFileAdapter extends RecyclerView.Adapter<MultiFileAdapter.FileViewHolder> {

    private List<Uri> subClaimDocsList;
    private Context context;
    private IClaimFilesInterface iRemoveFilesInterface;

    //////////////////// Adapter constructor requires image list and any other data its necessary /////////////////////

    public MultiFileAdapter(List<Uri> subClaimDocsList, Context context) {
        this.subClaimDocsList = subClaimDocsList;
        this.context = context;
        // The Context is cast here, so passing one that does not implement IClaimFilesInterface
        // throws ClassCastException when the adapter is built.
        this.iRemoveFilesInterface = (IClaimFilesInterface) context;
    }

    /**
     * The item layout is inflated with a null parent, so layout parameters declared on its root
     * element are not applied to the item view.
     */
    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // here we are just creating a simple view holder object for holding view of every recycelrview item
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_claim_file_layout, null);

        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {

        // here we get filepath from list. Then we use that filepath and show the corresponding file using if else conditions

        Uri fileUri = subClaimDocsList.get(position);

        // Holders are recycled, so any pending Glide load and the previous bitmap are cleared
        // first. Otherwise an image requested for an earlier Uri could still appear on this tile.
        Glide.with(context).clear(holder.imgFile);
        holder.imgFile.setImageBitmap(null);
        ContentResolver cR = context.getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        // type is the file extension matching the MIME type the ContentResolver reports for the
        // Uri, for example application/pdf maps to pdf. It decides which branch below runs.
        String type = mime.getExtensionFromMimeType(cR.getType(fileUri));

        if (fileUri.toString().contains("https://")) {

            int rId = getImgResourceFileTypeWise(fileUri.toString(), "uri");
            if (rId != 0) {
                holder.imgFile.setImageResource(rId);
            } else {
                Glide.with(context)
                        .load(subClaimDocsList.get(position))
                        .apply(new RequestOptions().fitCenter().override(Gac.getInstance().convertDptoPixles(250), Gac.getInstance().convertDptoPixles(300)))
                        .into(holder.imgFile);
            }

        } else if (type != null) {

            // Local files with a known type are matched exactly against the extension. pdf picks
            // an icon, while jpg returns 0 and falls through to a 250 by 300 pixel thumbnail cut
            // from the fully decoded bitmap. A read failure is only logged and leaves the tile
            // blank.
            int rId = getImgResourceFileTypeWise(type, "mime");
            if (rId != 0) {
                holder.imgFile.setImageResource(rId);
            } else {
                try {
                    Log.e("ImageUri", fileUri.toString());
                    Bitmap ThumbImage = ThumbnailUtils.extractThumbnail(MediaStore.Images.Media.getBitmap(context.getContentResolver(), fileUri), 250, 300);
                    holder.imgFile.setImageBitmap(ThumbImage);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        } else {
            // Without a MIME type, the Uri text itself is matched by substring, the same way as
            // for remote files.
            int rId = getImgResourceFileTypeWise(fileUri.toString(), "uri");
            if (rId != 0) {
                holder.imgFile.setImageResource(rId);
            } else {
                try {
                    Log.e("ImageUri", fileUri.toString());
                    Bitmap ThumbImage = ThumbnailUtils.extractThumbnail(MediaStore.Images.Media.getBitmap(context.getContentResolver(), fileUri), 250, 300);
                    holder.imgFile.setImageBitmap(ThumbImage);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        holder.imgFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click handler re-derives the kind of file from fileUri, which the listener
                // captured at bind time.
                if (fileUri.toString().contains("https://")) {
                    // jpeg, jpg or png anywhere in the URL, not just at its end, is enough to show
                    // the image dialog. Any other remote file is downloaded.
                    if (fileUri.toString().contains("jpeg") || fileUri.toString().contains("jpg") || fileUri.toString().contains("png")) {
                        getImageFromServer(fileUri.toString()).show();
                    } else {
                        downloadFileFromServer(fileUri);
                    }
                } else {
                    ContentResolver cR = context.getContentResolver();
                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                    String type = mime.getExtensionFromMimeType(cR.getType(fileUri));
                    if (type != null) {
                        // Local images open in a dialog. Other local files go to a viewer app with
                        // read access granted for this Uri, and FLAG_ACTIVITY_NO_HISTORY keeps
                        // that viewer out of the back stack once the user leaves it.
                        if (type.equals("jpeg") || type.equals("jpg") || type.equals("png")) {
                            createImageDialogue(fileUri).show();
                        } else {
                            Intent intent2 = new Intent(Intent.ACTION_VIEW);
                            intent2.setDataAndType(fileUri, MimeTypeUtil.getDocDataType(type));
                            intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent2.resolveActivity(context.getPackageManager());
                            // startActivity only runs when some installed app can handle the
                            // intent, since starting an unresolved implicit intent throws
                            // ActivityNotFoundException.
                            if (intent2.resolveActivity(context.getPackageManager()) != null) {
                                context.startActivity(intent2);
                            } else {
                                Toast.makeText(context, "No App found to open this file", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(context, "Not able to identify doc type", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        holder.imgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getBindingAdapterPosition is read at click time, so the reported index reflects
                // items inserted or removed since binding. It is RecyclerView.NO_POSITION when the
                // holder is no longer bound to a position.
                iRemoveFilesInterface.onRemoveListener(holder.getBindingAdapterPosition());
            }
        });

    }


    @Override
    public int getItemCount() {
        // return the length/size of the recyclerview

        return subClaimDocsList.size();
    }

    // this class will hold all the views inside the layout we inflated before

    class FileViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgFile, imgClear;

        FileViewHolder(View itemView) {
            super(itemView);
            imgFile = itemView.findViewById(R.id.img_file);
            imgClear = itemView.findViewById(R.id.img_clear);
        }
    }

    /**
     * Only replaces the list reference. The caller must notify the adapter, or RecyclerView keeps
     * using stale counts and positions.
     */
    public void setDataList(List<Uri> filesUriList) {
        this.subClaimDocsList = filesUriList;
    }


    /**
     * In uri mode the name is searched by substring in the order pdf, xls, ppt, then doc or txt,
     * so a URL such as ".../docs/photo.jpg" returns the generic file icon because it contains doc.
     * In mime mode the name must equal an extension exactly. Any other mode string, or no match,
     * returns 0, which callers treat as an image.
     */
    @DrawableRes
    private int getImgResourceFileTypeWise(@NonNull String name, String type) {

        if (type.equals("uri")) {
            if (name.contains("pdf")) {
                return R.drawable.ic_file_pdf_1;
            } else if (name.contains("xls") || name.contains("xlsx")) {
                return R.drawable.ic_xls;
            } else if (name.contains("ppt") || name.contains("pptx")) {
                return R.drawable.ic_ppt;
            } else if (name.contains("doc") || name.contains("docx") || name.contains("txt")) {
                return R.drawable.ic_other_files;
            }
            // else return 0 bcoz its a image file not any other file
        } else if (type.equals("mime")) {
            if (name.equals("pdf")) {
                Log.e("ResrsId: ", String.valueOf(R.drawable.ic_file_pdf_1));
                return R.drawable.ic_file_pdf_1;
            } else if (name.equals("xls") || name.equals("xlsx")) {
                return R.drawable.ic_xls;
            } else if (name.equals("ppt") || name.equals("pptx")) {
                return R.drawable.ic_ppt;
            } else if (name.equals("doc") || name.equals("docx") || name.equals("txt")) {
                return R.drawable.ic_other_files;
            }
            // else return 0 bcoz its a image file not any other file

        }

        return 0;
    }

    private void downloadFileFromServer(Uri imageUrl) {

        DownloadManager downloadmanager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(imageUrl);
        // The download may use Wi-Fi or mobile data, is visible to the media scanner, and keeps a
        // notification both while running and after it completes.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setTitle(context.getString(R.string.data_download)); // Title for notification.
        request.setDescription(context.getString(R.string.downloading_file)); // Description for notification.
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Saves the download as "Claim File" plus everything from the last dot of the URL path's
        // final segment. For example, ".../a.xlsx" becomes "Claim File.xlsx". Without a dot there,
        // no extension is added.
        String lastSegment = imageUrl.getLastPathSegment();
        String extension = (lastSegment != null && lastSegment.contains(".")) ? lastSegment.substring(lastSegment.lastIndexOf(".")) : "";
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "Claim File" + extension);
        downloadmanager.enqueue(request);

    }

    /**
     * Builds but does not show the dialog. The Glide load into the preview starts at once, so the
     * image can arrive before or after the caller shows it. Offline, the preview stays empty and a
     * toast is shown instead.
     */
    private AlertDialog getImageFromServer(String imageUrl) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.image));

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.image_dialog, null);

        ImageView previewImageView = view.findViewById(R.id.preview_image_view);
        ProgressBar progressBar = view.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);

        if(Gac.getInstance().isNetworkAvailable()){
            Glide.with(context)
                    .load(imageUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            Toast.makeText(context, R.string.network_connection_error_message, Toast.LENGTH_SHORT).show();
                            // Returning false lets Glide carry on with its default handling of the
                            // target rather than treating the event as consumed.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    })
                    .into(previewImageView);
        }else {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(context, R.string.network_connection_error_message, Toast.LENGTH_SHORT).show();
        }


        builder.setView(view);
        builder.setCancelable(true);
        builder.setPositiveButton(context.getString(R.string.alert_dialog_ok_label), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        return builder.create();
    }

    /**
     * Decodes the full local image synchronously on the calling thread. If reading fails, the
     * bitmap stays null and the dialog opens with an empty preview.
     */
    private AlertDialog createImageDialogue(Uri imageUri) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.image));

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.image_dialog, null);

        ImageView previewImageView = view.findViewById(R.id.preview_image_view);
        ProgressBar progressBar = view.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), imageUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        previewImageView.setImageBitmap(bitmap);

        builder.setView(view);
        builder.setCancelable(true);
        builder.setPositiveButton(context.getString(R.string.alert_dialog_ok_label), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        return builder.create();
    }

}
