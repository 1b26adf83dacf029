package com.syvivik.Interface;

/** Implemented by screens that list a claim's attached files. */
public interface IClaimFilesInterface {
    void onRemoveListener(int position);
}
