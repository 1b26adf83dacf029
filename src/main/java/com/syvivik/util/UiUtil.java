/*
 * Gathers static Android UI helpers: text and colour setters for views, AlertDialog builders with
 * one, two or three buttons, and list-picker dialogs over cursors, adapters and model lists. It
 * also has a recursive enable toggle and small date, collection and locale helpers. The list
 * pickers keep their Dialog in one shared static field that closeDialog later dismisses, so only
 * the most recently opened picker can be closed that way. The alert helpers keep their dialogs
 * local and rely on button clicks or cancellation to close them.
 */
package com.syvivik.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.syvivik.R;
import com.syvivik.activity.TLBeatPlanActivity;
import com.syvivik.adapter.CustomListAdapter;
import com.syvivik.adapter.CustomReasonAdapter;
import com.syvivik.adapter.DialogListAdapter;
import com.syvivik.adapter.NewCustomAdapter;
import com.syvivik.adapter.ProductCategoryCustomAdapter;
import com.syvivik.adapter.ProductCustomAdapter;
import com.syvivik.database.TblBrands;
import com.syvivik.database.TblProduct;
import com.syvivik.database.TblProductCategory;
import com.syvivik.database.TblReason;
import com.syvivik.fragment.TLBeatFragment;
import com.syvivik.model.DialogListModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.joda.time.DateTime;

public class UiUtil {


    /**
     * Views that are not TextViews are left untouched rather than causing an exception, and
     * TextView.setText resolves the resource id.
     */
    public static void setViewText(View view, int resId) {
        if (view instanceof TextView) {
            ((TextView) view).setText(resId);
        }
    }

    public static void setViewText(View view, String text) {
        // The instanceof test on text also rejects null, so a null string leaves the view's
        // current text in place instead of clearing it.
        if (view instanceof TextView && text instanceof String) {
            ((TextView) view).setText(text);
        }
    }


    /**
     * Only the exact, case-sensitive strings "Red" and "Yellow" set a background, so "red" or any
     * other text leaves it unchanged. The view must be a TextView, even though the colour is
     * applied through the plain View method.
     */
    public static void setViewColor(View view, String text) {
        if (view instanceof TextView && text instanceof String) {
            if (text.equals("Red")) {
                view.setBackgroundColor(-52429);
            } else if (text.equals("Yellow")) {
                view.setBackgroundColor(-87);
            }

        }
    }

    /**
     * Shows a cancelable alert whose single button is labelled from the app's R.string.ok. Its
     * click only cancels the dialog, so the button and a back press end the same way.
     */
    public static void showAlert(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setCancelable(true);
        builder.setPositiveButton(
                context.getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Here the caller's listener handles the OK click, and AlertDialog still dismisses the dialog
     * once the button is pressed. A back press cancels without calling the listener.
     */
    public static void showAlert(Context context, String title, String message,
                                 DialogInterface.OnClickListener clickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setCancelable(true);
        builder.setPositiveButton(context.getResources().getString(R.string.ok), clickListener);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Lets the caller choose cancelability, and with cancleAble false the OK button is the only
     * way to close the dialog.
     */
    public static void showAlert(Context context, String title, String message, boolean cancleAble,
                                 DialogInterface.OnClickListener clickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setCancelable(cancleAble);
        builder.setPositiveButton(context.getResources().getString(R.string.ok), clickListener);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * A non-cancelable two-button confirmation with a fixed R.string.alert title. Its button
     * labels come from the platform's android.R.string ok and cancel resources, not the app's own
     * R.string.ok used by the other showAlert overloads.
     */
    public static void showAlert(Context context, String message,
                                 DialogInterface.OnClickListener yesClicklistener,
                                 DialogInterface.OnClickListener noClicklistener) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.alert))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(context.getResources().getString(android.R.string.ok),
                        yesClicklistener)
                .setNegativeButton(context.getResources().getString(android.R.string.cancel),
                        noClicklistener);

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    public static String getStringById(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * Holds the picker most recently opened by createDialog, createDialogL or the createNewDialog
     * methods. Each of them overwrites the field without dismissing the earlier dialog, which then
     * stays open with no reference here. Being static, it keeps the dialog, and the Context it was
     * built with, reachable until closeDialog clears it.
     */
    private static Dialog dialog;

    /**
     * The title is a string resource id resolved before display, and the cursor goes to
     * CustomListAdapter. A tap only reaches onItemClick; the dialog stays open unless that
     * listener or other code calls closeDialog.
     */
    public static void createDialog(final Context context, int title, Cursor cursor, final AdapterView.OnItemClickListener onItemClick) {

        dialog = new Dialog(context,android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.setTitle(context.getResources().getString(title));
        dialog.setContentView(R.layout.select_dialog);
        // setContentView must come first because findViewById searches the inflated select_dialog
        // layout, which needs a ListView with id listViewDialog.
        ListView list = dialog.findViewById(R.id.listViewDialog);

        CustomListAdapter adapter = new CustomListAdapter(context, cursor);
        list.setAdapter(adapter);
        list.setOnItemClickListener(onItemClick);
        dialog.show();
    }

    /**
     * For a caller-built adapter; unlike the Cursor overload it uses the default dialog theme
     * instead of the Material light alert theme.
     */
    public static void createDialog(final Context context, int title, BaseAdapter adapter, final AdapterView.OnItemClickListener onItemClick) {

        dialog = new Dialog(context);

        dialog.setTitle(context.getResources().getString(title));
        dialog.setContentView(R.layout.select_dialog);
        ListView list = dialog.findViewById(R.id.listViewDialog);
        list.setAdapter(adapter);
        list.setOnItemClickListener(onItemClick);
        dialog.show();
    }

    /**
     * Takes a literal title string instead of a resource id, and like the adapter overload it uses
     * the default theme.
     */
    public static void createDialogL(final Context context, String title, Cursor cursor, final AdapterView.OnItemClickListener onItemClick) {

        dialog = new Dialog(context);

        dialog.setTitle(title);
        dialog.setContentView(R.layout.select_dialog);
        ListView list = (ListView) dialog.findViewById(R.id.listViewDialog);
        CustomListAdapter adapter = new CustomListAdapter(context, cursor);
        list.setAdapter(adapter);
        list.setOnItemClickListener(onItemClick);
        dialog.show();
    }

    /**
     * Dismisses only the dialog in the shared field and then nulls it, so a second call does
     * nothing. If dismiss throws, the exception is printed and swallowed and the field keeps the
     * old reference. Later calls retry only while isShowing still reports true.
     */
    public static void closeDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Yes runs clickListener, while No has a null listener and only closes the dialog. The dialog
     * stays cancelable, so a back press closes it without calling clickListener.
     */
    public static void showConfirm(Context context, int message,
                                   DialogInterface.OnClickListener clickListener) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.alert))
                .setMessage(context.getResources().getString(message))
                .setPositiveButton(android.R.string.yes, clickListener)
                .setNegativeButton(android.R.string.no, null);
        alertDialogBuilder.show();
    }

    /**
     * Non-cancelable, so the user must answer yes or no. Either listener may be null, in which
     * case that button only dismisses.
     */
    public static void showConfirm(Context context, int message,
                                   DialogInterface.OnClickListener yesClicklistener,
                                   DialogInterface.OnClickListener noClicklistener) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.alert))
                .setMessage(context.getResources().getString(message))
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes, yesClicklistener)
                .setNegativeButton(android.R.string.no, noClicklistener);
        alertDialogBuilder.show();
    }

    /**
     * Three-button form in which yes, no and def give the labels for the positive, negative and
     * neutral buttons, each paired with its listener. The message is still a resource id, while
     * the labels are plain strings.
     */
    public static void showConfirm(Context context, int message,
                                   DialogInterface.OnClickListener yesClicklistener, String yes,
                                   DialogInterface.OnClickListener noClicklistener, String no,
                                   DialogInterface.OnClickListener defaultClickListener, String def) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.alert))
                .setMessage(context.getResources().getString(message))
                .setCancelable(false)
                .setPositiveButton(yes, yesClicklistener)
                .setNegativeButton(no, noClicklistener)
                .setNeutralButton(def, defaultClickListener);
        alertDialogBuilder.show();
    }

    /**
     * Same as the two-listener int overload, but the message string is passed in ready-made.
     */
    public static void showConfirm(Context context, String message,
                                   DialogInterface.OnClickListener yesClicklistener,
                                   DialogInterface.OnClickListener noClicklistener) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.alert))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes, yesClicklistener)
                .setNegativeButton(android.R.string.no, noClicklistener);
        alertDialogBuilder.show();
    }

    /**
     * A single-button notice labelled with the platform yes string, which stays cancelable by
     * default.
     */
    public static void showInfoAlert(Context context, int text,
                                     DialogInterface.OnClickListener clickListrner) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.alert))
                .setMessage(context.getResources().getString(text))
                .setPositiveButton(android.R.string.yes, clickListrner);
        builder.show();
    }

    /**
     * The builder resolves the title and message ids itself, so this differs from the other int
     * overload only by the cancelable flag.
     */
    public static void showInfoAlert(Context context, int text,
                                     DialogInterface.OnClickListener clickListrner,
                                     boolean isCancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.alert)
                .setMessage(text)
                .setPositiveButton(android.R.string.yes, clickListrner)
                .setCancelable(isCancelable);
        builder.show();
    }

    /**
     * String-message counterpart of the first showInfoAlert, with the same single button and
     * cancelable default.
     */
    public static void showInfoAlert(Context context, String text,
                                     DialogInterface.OnClickListener clickListrner) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.alert))
                .setMessage(text)
                .setPositiveButton(android.R.string.yes, clickListrner);
        builder.show();
    }

    /**
     * Disabling a ViewGroup does not disable its children, so this recurses depth-first and sets
     * each parent before its children. A leaf view only has its own flag set, and each nesting
     * level adds one stack frame.
     */
    public static void enableDisableAllView(View view, boolean enable) {
        view.setEnabled(enable);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int idx = 0; idx < group.getChildCount(); idx++) {
                enableDisableAllView(group.getChildAt(idx), enable);
            }
        }
    }

    /**
     * Two-button alert with labels chosen by the caller under the fixed R.string.alert title. It
     * stays cancelable, so a back press skips both listeners.
     */
    public static void showAlert(Context context, String msg, String positiveText,
                                 String negativeText,
                                 DialogInterface.OnClickListener acceptListener,
                                 DialogInterface.OnClickListener cancelListener) {
        new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.alert))
                .setMessage(msg)
                .setPositiveButton(positiveText, acceptListener)
                .setNegativeButton(negativeText, cancelListener)
                .create()
                .show();
    }

    /**
     * A reason picker kept in the shared field, where the adapter gets the application context
     * while the dialog uses the passed context.
     */
    public static void createNewDialogReason(final Context context, String title,
                                             ArrayList<TblReason> reasonList,
                                             AdapterView.OnItemClickListener listener) {
        dialog = new Dialog(context);
        dialog.setTitle(title);
        dialog.setContentView(R.layout.select_dialog);
        ListView list = (ListView) dialog.findViewById(R.id.listViewDialog);
        CustomReasonAdapter adapter = new CustomReasonAdapter(reasonList,
                context.getApplicationContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener(listener);
        dialog.show();
    }

    /**
     * currentId goes to DialogListAdapter together with the list. This is the only list picker
     * besides the Cursor one that uses the Material light alert theme.
     */
    public static void createNewDialogList(final Context context, String title,
                                           List<DialogListModel> itemList,
                                           AdapterView.OnItemClickListener listener, int currentId) {
        dialog = new Dialog(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.setTitle(title);
        dialog.setContentView(R.layout.select_dialog);
        ListView list = (ListView) dialog.findViewById(R.id.listViewDialog);
        DialogListAdapter adapter = new DialogListAdapter(itemList, context.getApplicationContext(), currentId);
        list.setAdapter(adapter);
        list.setOnItemClickListener(listener);
        dialog.show();
    }

    /**
     * Brand picker that follows the same pattern as the reason picker, including the shared field
     * and an adapter built with the application context.
     */
    public static void createNewDialogL(final Context context, String title,
                                        ArrayList<TblBrands> brandList,
                                        AdapterView.OnItemClickListener listener) {
        dialog = new Dialog(context);
        dialog.setTitle(title);
        dialog.setContentView(R.layout.select_dialog);
        ListView list = (ListView) dialog.findViewById(R.id.listViewDialog);
        NewCustomAdapter adapter = new NewCustomAdapter(brandList, context.getApplicationContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener(listener);
        dialog.show();
    }

    /**
     * Product category picker with the same pattern, backed by ProductCategoryCustomAdapter.
     */
    public static void createNewDialogLc(final Context context, String title,
                                         ArrayList<TblProductCategory> productCategoryList,
                                         AdapterView.OnItemClickListener listener) {
        dialog = new Dialog(context);
        dialog.setTitle(title);
        dialog.setContentView(R.layout.select_dialog);
        ListView list = (ListView) dialog.findViewById(R.id.listViewDialog);
        ProductCategoryCustomAdapter adapter = new ProductCategoryCustomAdapter(productCategoryList,
                context.getApplicationContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener(listener);
        dialog.show();
    }

    /**
     * Product picker with the same pattern, backed by ProductCustomAdapter.
     */
    public static void createNewDialogLp(final Context context, String title,
                                         ArrayList<TblProduct> productList,
                                         AdapterView.OnItemClickListener listener) {
        dialog = new Dialog(context);
        dialog.setTitle(title);
        dialog.setContentView(R.layout.select_dialog);
        ListView list = (ListView) dialog.findViewById(R.id.listViewDialog);
        ProductCustomAdapter adapter = new ProductCustomAdapter(productList,
                context.getApplicationContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener(listener);
        dialog.show();
    }

    /**
     * Like the three-argument listener showAlert, but non-cancelable, so only the OK click closes
     * it.
     */
    public static void showAlertCancelableFalse(Context context, String title, String message,
                                                DialogInterface.OnClickListener clickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setCancelable(false);
        builder.setPositiveButton(context.getResources().getString(R.string.ok), clickListener);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Shows the reasons as an AlertDialog list instead of a ListView dialog, and never stores it
     * in the shared field, so closeDialog cannot reach it. AlertDialog closes it after a row is
     * tapped and passes the row position to the listener as which.
     */
    public static void createNewReasonDialogList(Context context, String title,
                                                 ArrayList<TblReason> reasonList,
                                                 DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(context);
        builderSingle.setTitle(title);
        CustomReasonAdapter adapter = new CustomReasonAdapter(reasonList, context);
        builderSingle.setAdapter(adapter, listener);
        builderSingle.show();
    }

    /**
     * A custom, non-cancelable alert on dialog_alert_view. The title argument becomes the text of
     * the action_submit view rather than a heading, and alertmsg fills info_msg. With
     * action_cancel hidden, tapping that text is the only way to dismiss.
     */
    public static void createAlertDialog(Context context, String title, String alertmsg) {
        final Dialog alertDialog = new Dialog(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        // Android throws if requestWindowFeature is called after content is added, so the title
        // bar is removed before setContentView.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.dialog_alert_view);
        alertDialog.setCancelable(false);
        // Clears the theme's window background so that only the layout itself is drawn.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView info_tv = (TextView) alertDialog.findViewById(R.id.info_msg);
        TextView ok_tv = (TextView) alertDialog.findViewById(R.id.action_submit);
        TextView cancel_tv = (TextView) alertDialog.findViewById(R.id.action_cancel);
        cancel_tv.setVisibility(View.GONE);
        ok_tv.setTextColor(context.getResources().getColor(R.color.blue_selection));
        ok_tv.setText(title);
        info_tv.setText(alertmsg);
        ok_tv.setOnClickListener(v -> alertDialog.dismiss());
        alertDialog.show();
    }

    /**
     * Uses the same layout and behaviour as createAlertDialog, but tapping the text also calls
     * moveToParentActivity on the hosting activity.
     */
    public static void createAlertDialogForBeatPlan(Context context, String title, String alertmsg) {
        final Dialog alertDialog = new Dialog(context,android.R.style.Theme_Material_Light_Dialog_Alert);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.dialog_alert_view);
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView info_tv = (TextView) alertDialog.findViewById(R.id.info_msg);
        TextView ok_tv = (TextView) alertDialog.findViewById(R.id.action_submit);
        TextView cancel_tv = (TextView) alertDialog.findViewById(R.id.action_cancel);
        cancel_tv.setVisibility(View.GONE);
        ok_tv.setTextColor(context.getResources().getColor(R.color.blue_selection));
        ok_tv.setText(title);
        info_tv.setText(alertmsg);
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // Precondition: context must be a TLBeatPlanActivity. Otherwise this cast throws
                // ClassCastException on the tap, after the dialog has already been dismissed.
                TLBeatPlanActivity activity = ((TLBeatPlanActivity) context);
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                // findFragmentByTag returns null when no fragment was added under
                // "TLBeatFragment", and that null is passed on as it is.
                TLBeatFragment fragment = (TLBeatFragment) fragmentManager.findFragmentByTag("TLBeatFragment");
                activity.moveToParentActivity(fragmentManager, fragment);
            }
        });
        alertDialog.show();
    }


    /**
     * Maps months 1 to 12 onto quarters 1 to 4 by integer division, in Joda-Time's default zone.
     * For example May gives (5-1)/3+1 = 2 and December gives 11/3+1 = 4.
     */
    public static int getQuarterOfCurrentMonth() {
        return (DateTime.now().getMonthOfYear() - 1) / 3 + 1;
    }

    /**
     * Subtracts one year from the current instant in the default time zone, so a current year Y
     * returns Y-1.
     */
    public static int getPreviousYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -1);
        return calendar.get(Calendar.YEAR);
    }

    public static int getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Copies the set into a LinkedList in the set's own iteration order, so the order depends on
     * the Set type. A null set makes addAll throw NullPointerException.
     */
    public static List<Integer> convertIntegerSetIntoList(Set<Integer> integerSet) {
        List<Integer> integerList = new LinkedList<>();
        integerList.addAll(integerSet);
        return integerList;
    }

    /**
     * Parses langCode as a BCP 47 tag, so "pt-BR" gives Portuguese for Brazil, and it also
     * replaces the JVM-wide default Locale. Resources read through the returned wrapper use the
     * new locale.
     */
    public static ContextWrapper setLangLocale(Context context, String langCode) {
        Locale updatedLocale = Locale.forLanguageTag(langCode);
        Locale.setDefault(updatedLocale);
        Configuration config = context.getResources().getConfiguration();
        // On N and later, setLocale is used because it also sets the configuration's locale list;
        // older releases only have the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(updatedLocale);
        } else {
            config.locale = updatedLocale;
        }
        context = context.createConfigurationContext(config);
        return new ContextWrapper(context);
    }

    /**
     * Splits on hyphens. Two parts become language and country, and three parts use the middle one
     * as variant and the last as country, so "a-b-c" gives language a, country c and variant b.
     * Any other count keeps only the first part as the language.
     */
    private static Locale langSpecificLocale(String langCode) {
        String[] strings = langCode.split("-");
        if (strings.length == 2) {
            return new Locale(strings[0], strings[1]);
        } else if (strings.length == 3) {
            return new Locale(strings[0], strings[2], strings[1]);
        } else {
            return new Locale(strings[0]);
        }
    }
}
