package com.syvivik.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.util.Log;

import com.syvivik.edge.Gac;
import com.syvivik.edge.Sync;
import com.syvivik.webservice.WebServiceGateway;

/**
 * Pushes queued outbound data to the server when the sync framework runs this adapter, but only if
 * every precondition holds.
 */
public class SyncAdapter extends AbstractThreadedSyncAdapter {
	private ContentResolver mContentResolver;
	/**
	 * Static, so every adapter instance in the process shares one gateway.
	 */
	private static final WebServiceGateway req = new WebServiceGateway();
	/**
	 * Constructor. Obtains handle to content resolver for later use.
	 */
	public SyncAdapter(Context context, boolean autoInitialize) {
		super(context, autoInitialize);
		mContentResolver = context.getContentResolver();
	}
	public SyncAdapter(Context context, boolean autoInitialize,
					   boolean allowParallelSyncs) {
		super(context, autoInitialize, allowParallelSyncs);
		mContentResolver = context.getContentResolver();
	}

	/**
	 * Called by the Android system in response to a request to run the sync
	 * adapter. Sends all unsent outbound data to the server when the app is
	 * closed and the network and server are reachable.
	 * 
	 * {@link AbstractThreadedSyncAdapter} guarantees that this will be called
	 * on a non-UI thread, so it is safe to perform blocking I/O here.
	 */
	@Override
	public void onPerformSync(Account account, Bundle extras, String authority,
			ContentProviderClient provider, SyncResult syncResult) {
		Log.i(getClass().getCanonicalName(), "Beginning network synchronization");
		Log.i(String.valueOf(getContext()), "Beginning network synchronization");
		// Any exception is logged and recorded in syncResult as an I/O error, so the
		// framework can retry the run later.
		try{
			// The conditions short-circuit left to right, so the connection test only runs after
			// the cheaper local checks pass. Data is sent only when the test returns exactly 1.
			if (Gac.getInstance().isAppClosed() && Gac.getInstance().checkUnSentData() && Gac.getInstance().isNetworkAvailable() && req.testConnection() == 1)
			{
				Sync.getInstance().SyncAllOutboundData(getContext());
			} 
			
		}catch (Exception e) {
			Log.e(getClass().getCanonicalName(), " ERROR in DATA SENDING ON SERVER !!!! ");
			syncResult.stats.numIoExceptions++;
			e.printStackTrace();
		}
		Log.i(String.valueOf(getContext()), "Network synchronization complete");
		Log.i(getClass().getCanonicalName(), "Network synchronization complete");
	}

	
}
