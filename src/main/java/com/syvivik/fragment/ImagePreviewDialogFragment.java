package com.syvivik.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.syvivik.R;
import com.syvivik.databinding.CustomDialogImagePreviewBinding;

/**
 * Full-size preview of one image (a URL or a local path) in a pinch-to-zoom view; OK closes it.
 * Set the image with setImageUri before show.
 */
public class ImagePreviewDialogFragment extends DialogFragment {

    private static final String IMAGE_URI = "image_uri";

    public ImagePreviewDialogFragment() {
    }

    public void setImageUri(String imageUri) {
        Bundle args = new Bundle();
        args.putString(IMAGE_URI, imageUri);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CustomDialogImagePreviewBinding binding = CustomDialogImagePreviewBinding.inflate(inflater, container, false);
        String imageUri = getArguments() == null ? null : getArguments().getString(IMAGE_URI);
        Glide.with(this).load(imageUri).fitCenter().error(R.drawable.placeholder).into(binding.customDialogImagePreviewZiv);
        binding.customDialogImagePreviewOkTv.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
