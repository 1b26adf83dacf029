package com.syvivik.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import com.syvivik.databinding.ActivityAboutUsBinding;
import com.syvivik.edge.Gac;

/**
 * About us / contact page: the app version, and the help desk number and mail shown by the layout.
 * Tapping the call box dials the number, the WhatsApp icon opens a chat with it, the mail box
 * writes a mail to the address.
 */
public class AboutUsActivity extends BaseActivity {

    private ActivityAboutUsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAboutUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        binding.versionId.setText("v" + Gac.getInstance().appVersionName());
        binding.callBox.setOnClickListener(v -> open(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone()))));
        binding.whatsappIcon.setOnClickListener(v ->
                open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + phone().replaceAll("[^0-9]", "")))));
        binding.mailBox.setOnClickListener(v ->
                open(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + binding.number.getText().toString().trim()))));
    }

    private String phone() {
        return binding.phNumber.getText().toString().trim();
    }

    private void open(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
