/*
 * Subclasses androidx FileProvider without adding anything; all file-sharing behaviour comes from
 * FileProvider itself.
 */
package com.syvivik.util;

import androidx.core.content.FileProvider;

public class StubFileProvider extends FileProvider {

}
