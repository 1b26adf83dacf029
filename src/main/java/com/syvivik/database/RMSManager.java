/*
 * Creates the app's SQLCipher-encrypted SQLite schema and wraps one shared database handle for
 * inserts, deletes, updates and raw queries. The static createTables runs a fixed list of create
 * statements against whatever database it is handed. Most instance methods reach the database
 * through getWritableDB, which opens the static handle, using a passphrase from
 * SharedPreferenceUtil, when it is missing or closed. Read methods return cursors already moved to
 * their first row, and those cursors stay open until the caller closes them. closeDb and the
 * String form of UpdateSingleRecord close the shared handle, and the next getWritableDB call
 * reopens it; execRawSql uses the handle without reopening it.
 */
package com.syvivik.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;
import android.util.Log;

import com.syvivik.database.dao.Geofence.GeoFencingNotificationDao;
import com.syvivik.database.dao.Geofence.GeofenceTrackingDataDao;
import com.syvivik.edge.Gac;
import com.syvivik.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Collections;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * RMSManager class manage all database operation like read, write, and delete from db.
 */
public class RMSManager {

    /**
     * Log tag for the insert failure logged by WriteSingleRecord; that is its only use in this
     * class.
     */
    private static final String TAG = "RMSManager";
    /**
     * One handle shared by every RMSManager instance, since the field is static. It starts null.
     * getWritableDB fills it on first use and replaces it whenever it finds it closed, and
     * setSqLiteDatabase can swap it from outside. closeDb and the String UpdateSingleRecord close
     * it without clearing it, so between calls the field may hold a closed database.
     */
    private static SQLiteDatabase sqLiteDatabase;

    /**
     * gets the instance fo sqLiteDatabase
     *
     * @return instance of sqLiteDatabase
     */
    public static SQLiteDatabase getSqLiteDatabase() {
        // Returns the field as it stands and opens nothing, so the result is null before the first
        // getWritableDB or setSqLiteDatabase call, and a closed database after closeDb until
        // something reopens it.
        return sqLiteDatabase;
    }

    /**
     * sets the instance fo sqLiteDatabase
     *
     * @param sqLiteDatabase SQLiteDatabase.
     */
    public static void setSqLiteDatabase(SQLiteDatabase sqLiteDatabase) {
        // Replaces the handle for every instance at once and does not close the database held
        // before. Passing null makes the next getWritableDB open a new database, while execRawSql,
        // which reads the field directly, fails until a handle is set or opened again.
        RMSManager.sqLiteDatabase = sqLiteDatabase;
    }

    /**
     * create tables.
     */
    public static void createTables(SQLiteDatabase database) {
        // All statements share one try block. The first statement that throws skips every
        // statement after it; the exception is printed and passed on to the caller, so from
        // DatabaseHelper.onCreate the open fails, the open helper's transaction is rolled back and
        // no version is recorded, and the next open runs onCreate again. Several statements
        // further down have no "if not exists". On a database where those tables already exist
        // they throw, which stops the rest of the batch. A full run therefore needs a database
        // that has none of those tables yet.
        try {
        // The statements declare no foreign keys, so no table depends on another being created
        // first; the order only decides which tables already exist when an earlier statement
        // throws. In each table with _id integer primary key autoincrement, _id is the row id, so
        // the id returned by insertOrThrow in WriteSingleRecord is that _id, and deleted ids are
        // never handed out again.
        database.execSQL("create table if not exists tbl_users(_id integer primary key autoincrement, user_id integer not null, user_code integer default 0, user_type integer not null, user_name text not null, pwd text not null, first_name text not null, last_name text not null, user_profile text not null, detect_gps integer not null, last_sync text, sent_flag integer not null, mobile text not null, personal_email text not null, official_email text not null, project_logo text, last_sync_status integer);");
        // Most tbl_projects columns are not null with no default, so a WriteSingleRecord insert
        // must put each of them in the ContentValues; leaving one out, say project_name, breaks
        // the not null rule, the insert throws and the method returns -1. Omitted defaulted
        // columns take their defaults, such as outlet_label 'Outlet', show_planned_tab 1 and
        // max_backdated_attendance_allowed_in_month 31. The type boolean gives numeric affinity,
        // so true and false are kept as 1 and 0.
        database.execSQL("create table if not exists tbl_projects(_id integer primary key autoincrement, user_id integer not null, project_id integer not null, project_name text not null, product_label text not null, allow_zero_pop_quantity integer not null, is_pop_image_mandatory integer not null, unplanned_reason_mandatory integer not null, all_sku_together_in_mobile integer not null, min_length_serial_no integer not null, max_length_serial_no integer not null, data_type_serial_no integer not null, mandatory_product_code boolean not null, check_product_code boolean not null, allow_duplicate boolean not null, tolerance_value int not null, brands_label text not null, product_category_label text not null, products_label text not null, skus_label text not null, show_all_skus integer not null, pop_quantity_mandatory integer not null, channel_label text not null, category_label text not null, classification_label text not null, send_low_stock_msg_to_distributor integer not null, period_unfulfilled_order integer not null, suggested_order_quantity integer not null, latest_stock integer not null, restrict_attendance_check integer not null, tolerance_attendance_value integer not null, duplicate_store_check integer not null, duplicate_store_check_value integer not null, quantity_label text not null, show_last_stock integer not null, multiple_pop_image integer not null, video_flag_merchandising integer not null, highlight_image integer not null, all_posm_mandatory integer not null, mandatory_menu_id integer not null, product_expiry_period integer not null, store_gps_mand integer not null, allowed_days_for_future_attendance integer not null, max_order_quantity_summary_sale integer not null default 0, min_order_quantity_summary_sale integer not null default 0, price_type integer not null, signage_tracking integer not null, no_store_front_image integer not null, show_all_secondary_sku integer not null, summary_sale_quantity_flag integer not null, secondary_sale_email integer not null, approval_required_add_store integer not null default 0,min_match_percentage integer not null default 0,tag_distributor_add_store integer not null,gps_mand_trans integer not null,parent_outlet_label text not null,show_parent_outlet integer not null,planned_label text not null, unplanned_label text not null, badge_set_label text ,allow_zero_quantity integer not null, parent_channel integer not null, parent_category integer not null, parent_classification integer not null, modify_outlet_approval integer not null, mandatory_menu_first integer not null, send_order_client integer not null, gst_mandatory_flag integer not null, price_type_secondary_flag integer not null, price_type_primary_flag integer not null, market_visit_label text not null, enable_pop_comment integer not null, enable_pop_quantity integer not null, highlight_image_sec_sale_custom_field integer not null, last_visit_history integer not null, store_sorting_flag integer not null, previous_day_entry integer not null, sign_out_margin integer not null, price_edit_flag integer not null, non_market_fos_label text not null, allow_store_attrib_modify integer not null, allow_store_attrib_first_modify integer not null, allow_store_attrib_second_modify integer not null, allow_store_attrib_third_modify integer not null, gps_tracking_allowed integer not null, gps_tracking_frequency integer not null, check_in_image integer not null default 0, gps_restriction_tl integer not null default 0, gps_restriction_t1_distance integer not null default 0, attendance_CutOff integer not null default 0,project_CutOff_Time text default '',show_planned_tab integer not null default 1, mandate_all_activity integer not null default 0, otp_validation_for_add_store integer not null default 0, outlet_label text not null default 'Outlet', hide_order_pdf integer not null default 0, disable_geo_code_api integer not null default 0, outlet_name_detection_flag integer not null default 0, outlet_name_min_match_percentage integer not null default 0, attendance_image_validation integer not null default 0, attendance_image_validation_cutoff integer not null default 0, attendance_image_validation_proof integer not null default 0, outlet_view_flag integer not null default 0, parent_level_mwa_flag integer not null default 0, sales_mgmt_flag integer default 0, allow_order_creation_flag integer default 0, modify_existing_order_flag integer default 0, joint_call_type integer not null default 0, months_allowed_for_previous_sales integer default 0, store_front_image_flag integer not null default 0, modify_outlet_image_flag integer default 0, modify_outlet_name_flag integer default 0, modify_outlet_owner_name_flag integer default 0, modify_outlet_email_flag integer default 0, modify_outlet_mobile_flag integer default 0, modify_outlet_address_flag integer default 0, outlet_info_dynamic_label text not null, for_deviation_flag integer default 0, expiry_types integer default 0, prev_months_for_expiry integer default 0, future_months_for_expiry integer default 0, mfg_months_required integer default 0, prev_mfg_months integer default 0, allow_duplicate_parent_outlet integer default 1, show_time_spent_against_outlet integer default 0, hide_primary_order_pdf_flag integer, max_backdated_attendance_allowed_in_month integer default 31, max_stock_quantity text default 0, max_stock_quantity_allowed integer default 0, max_ss_quantity integer default 0, max_ss_quantity_allowed integer default 0, max_monthly_summary_sales integer default 0, max_monthly_summary_sales_allowed integer default 0, mobile_No_Mandatory_In_App integer default 0, digits_Allowed_For_Mobile integer default 0, max_Digit_Allowed_For_Mobile integer default 0, allow_geo_time_stamp_images integer default 0, geo_time_stamp_module_type integer default 0, allow_user_to_assign_outlet integer , outlet_assigned_from integer , distributor_dynamic_label text, direct_reportees_flag integer default 0, outlet_assign_to text default '', posm_condition_label text default '', perno_banner_visibility_flag integer default 0 , perno_kpi_tile_visibility_flag integer default 0 , sku_grouping_flag integer default 0 , label_unit_for_stock text, label_unit_for_summary_sale text, label_unit_for_monthly_summary_sale text, label_unit_for_each_unit_sell text, checkinCheckoutTime integer default 0, checkinCheckoutTimeFlag integer default 0, flutterUIFlag integer default 0, soq_dynamic_label text );");
        // menu_store_list is the only tbl_menus column besides _id that may be left out; every
        // other column is not null without a default and must be supplied on insert.
        database.execSQL("create table if not exists tbl_menus(_id integer primary key autoincrement, user_id integer not null, project_id integer not null, menu_id integer not null, menu_name text not null, market_visit_menu integer not null, menu_sequence integer not null, menu_rule_applicable integer not null, menu_store_list text , menu_required integer not null, menu_mandatory integer not null, quick_link_section integer not null, quick_link_menu_sequence integer not null);");
        // tbl_stores mixes required and defaulted columns: gst_number, postal_code, owner_name,
        // store_email, created_date and several others fall back to '' or 0 when omitted, while
        // store_gps, mobile_no and the name and label columns must always be given.
        // match_percentage is declared float, which SQLite stores with real affinity, so an
        // integer 80 put in the ContentValues is kept as 80.0.
        database.execSQL("create table if not exists tbl_stores(_id integer primary key autoincrement, user_id integer not null, project_id integer not null, store_id integer not null, user_store_assign_id integer not null, state_id integer not null, state text, city_id integer not null, country_id integer not null, country text, storeCategory_id integer not null, store_channel_Id integer not null, store_classification_id integer not null, client_store_code text not null, store_code text not null, store_gps text not null, store_image_path text not null, store_address text not null, city_name text not null, store_name text not null, store_channel text not null, store_category text not null, store_classification text not null, mobile_no text not null, gst_number text default '', postal_code text not null default '', owner_name text not null default '', store_email text not null default '', approval_required integer not null default 0, created_date text default '', detected_text text default '', match_percentage float default 0, store_CutOff_Time text default '',from_Mobile_App integer default 0,parent_id integer not null default 0,store_Image_List text );");
        // tbl_brands, tbl_productcategory, tbl_product and tbl_sku form a chain through brand_id,
        // product_category_id and product_id, each scoped by project_id.
        database.execSQL("create table if not exists tbl_brands(_id integer primary key autoincrement, project_id integer not null, brand_id integer not null, brand_name text not null, own_brand integer not null);");
        // The chain's links are plain integer columns with no references, so deleting a brand row
        // leaves its categories, products and SKUs in place; the caller removes them table by
        // table, for example with DeleteSingleRecord on brand_id.
        database.execSQL("create table if not exists tbl_productcategory(_id integer primary key autoincrement, project_id integer not null, brand_id integer not null, product_category_id integer not null, product_category_name text not null);");
        database.execSQL("create table if not exists tbl_product(_id integer primary key autoincrement, project_id integer not null, product_category_id integer not null, product_id integer not null, product_name text not null);");
        // sku_price is double, so it has real affinity, while tax_percentage is text, so a number
        // written there is kept as text: 18 is stored as '18'. focused_sku becomes 0 when omitted.
        database.execSQL("create table if not exists tbl_sku(_id integer primary key autoincrement, project_id integer not null, product_id integer not null, sku_id integer not null, sku_classification_id integer not null, sku_classification_name text not null, sku_price double not null, sku_name text not null, sku_description text not null, focused_sku integer not null default 0, client_sku_code text, tax_percentage text not null);");
        // start_date and end_date are text columns, so comparisons on them in SQL are string
        // comparisons, which order correctly only when every value is written in the same
        // fixed-width form.
        database.execSQL("create table if not exists tbl_pop(_id integer primary key autoincrement, project_id integer not null, product_id integer not null, pop_id integer not null, max_quantity integer not null, pop_name text not null, pop_image text not null, pop_guide_image text not null, sku_data_capture integer not null, start_date text not null, end_date text not null, facing_posm integer not null);");
        database.execSQL("create table if not exists tbl_reason(_id integer primary key autoincrement, reason_type integer not null, sequence_id integer not null, reason_id integer not null, project_id integer not null, campaign_id integer not null, reason_description text not null);");
        database.execSQL(" create table if not exists tbl_signage_status ( _id integer primary key autoincrement, signage_id integer not null, signage_status text not null, project_id integer not null, is_active integer not null); ");
        // visit_date is declared long, a type name SQLite gives numeric affinity, so whole numbers
        // stored there stay integers; menu_id and store_image_id become 0 when omitted.
        database.execSQL("create table if not exists tbl_mearch_visit(_id integer primary key autoincrement, user_id integer not null, project_id integer not null, plan_id integer not null, store_image text not null, visit_done integer not null, reason_id integer not null, unplanned_reason_id integer not null, visit_date long not null, comments text not null, gps text not null, gps_accuracy float not null, store_id integer not null, signage_ids text not null, data_sent integer not null, transaction_date text not null, menu_id integer default 0, store_image_id integer not null default 0);");
        // posm_condition_id, transaction_flag and previous_quantity have no not null rule and no
        // default, so rows may leave them out, and they then read back as NULL rather than 0.
        database.execSQL("create table if not exists tbl_mearch_visit_pop(_id integer primary key autoincrement, user_id integer not null, project_id integer not null, plan_id integer not null, product_id integer not null, pop_id integer not null, campaine_id integer not null, pop_image text not null, quantity integer not null, pop_date long not null, pop_reason text not null, gps text not null, gps_accuracy float not null, store_id integer not null, data_sent integer not null, posm_condition_id integer, transaction_flag integer, previous_quantity integer, transaction_date text not null, menu_id integer default 0, fk_store_image_id integer not null default 0);");
        // image_string is declared blob, so a byte array put in the ContentValues is stored as a
        // blob, and a value of any other type is kept as given.
        database.execSQL("create table if not exists tbl_image_blob(_id integer primary key autoincrement, image_string blob not null);");
        // campaine_start and campaine_end are declared long and get numeric affinity;
        // color_required is int not null default 0, so leaving it out stores 0 rather than
        // breaking the not null rule.
        database.execSQL("create table if not exists tbl_campaine(_id integer primary key autoincrement, project_id integer not null, campaine_id integer not null, campaine_name text not null, campaine_start long not null, campaine_end long not null, color_required int not null default 0, sequence integer not null);");
        database.execSQL("create table if not exists tbl_campaine_pop(_id integer primary key autoincrement, project_id integer not null, campaine_id integer not null, pop_id integer not null);");
        database.execSQL("create table if not exists tbl_campaine_store(_id integer primary key autoincrement, project_id integer not null, campaine_id integer not null, store_id integer not null, mgb_indicator integer not null, transaction_date text not null);");
        // notify_flag is the only tbl_notify column besides _id that may be omitted; all the
        // others are not null without a default.
        database.execSQL("create table if not exists tbl_notify(_id integer primary key autoincrement, project_id integer not null, user_id integer not null, notify_id integer not null, notify_subject text not null, notify_message text not null, notify_flag text, created_Date text not null, notify_status integer not null);");
        database.execSQL("create table if not exists tbl_attendance_status(_id integer primary key autoincrement, attendance_name text not null, attendance_id integer not null, project_id integer not null, future_attendance integer not null, sign_out integer not null, image_mandatory integer not null, present_flag integer not null, remarks_mandatory integer not null, restrict_attendance integer not null, backdated_flag integer not null);");
        // tbl_attendance keeps both required and defaulted columns: future_flag, signout_flag,
        // team_attendance_flag, validation_percentage, nearest_store_id and distance_to_store
        // become 0 when omitted. nearest_store_gps is text with default 0, so an omitted value
        // reads back through getString as "0". The out_store_* columns and the remark columns may
        // be left out.
        database.execSQL("create table if not exists tbl_attendance(_id integer primary key autoincrement, project_id integer not null, user_id integer not null, attendance_status_id integer not null, user_img text not null, created_Date long not null, attendance_DateTime long not null, attendance_DateAsPerTimeZone text , gps_location text not null, gps_accuracy float not null, future_flag integer not null default 0, signout_flag integer not null default 0, team_attendance_flag integer not null default 0, selected_users text , removed_users text , date text , previous_date text ,attendance_remarks text ,signout_remarks text ,validation_percentage integer not null default 0, sent_status_flag integer not null ,nearest_store_id integer not null default 0,nearest_store_gps text not null default 0,distance_to_store float not null default 0,out_store_id integer ,out_store_gps text ,out_store_distance float ,is_attendance_summary integer default 0);");
        database.execSQL("create table if not exists tbl_stock(_id integer primary key autoincrement, project_id integer not null, user_id integer not null, store_id integer not null, sku_id integer not null, quantity integer not null, created_Date long not null, gps_location text not null, gps_accuracy float not null, plan_id integer not null, reason_id integer not null, is_no_stock integer not null, is_mark_for_delete integer not null, trans_date_time long not null, sent_status_flag integer not null);");
        // price and price_type are the only tbl_demo columns with defaults (0); every other
        // column, pk_val_on_server included, is not null without a default and must be supplied.
        database.execSQL("create table if not exists tbl_demo(_id integer primary key autoincrement, project_id integer not null, user_id integer not null, store_id integer not null, sku_id integer not null, created_Date long not null, trans_date_time long not null, gps_location text not null, gps_accuracy float not null, plan_id integer not null, sent_status_flag integer not null, pk_val_on_server long not null, price double default 0, price_type int default 0 );");
        database.execSQL("create table if not exists tbl_each_unit_sales(_id integer primary key autoincrement, project_id integer not null, user_id integer not null, store_id integer not null, sku_id integer not null, serial_number text not null, created_Date long not null, trans_date_time long not null, gps_location text not null, gps_accuracy float not null, sales_for_today_status integer not null, reason_id integer not null default 0, is_stock_sale integer not null default 0, sent_status_flag integer not null, pk_val_on_server long not null, price double default 0, price_type int default 0 );");
        // min_number, max_number and allowBrowsing become 0 when omitted, but date_type is not
        // null without a default, so it must be supplied even for fields that are not dates.
        database.execSQL("create table if not exists tbl_dynamic_fields(_id integer primary key autoincrement, field_id integer not null, field_label text not null, field_value text not null, field_type text not null, custom_field_flag integer not null, project_id integer not null, is_mandatary integer not null, min_number double not null default 0, max_number double not null default 0, allowBrowsing integer not null default 0, date_type text not null);");
        database.execSQL("create table if not exists tbl_project_dynamic_fields_value(_id integer primary key autoincrement, field_id integer not null, each_unit_id integer not null, field_value text not null, field_label text not null, created_Date long not null, project_id integer not null, type integer not null, last_stock integer not null, sent_status_flag integer not null);");
        // is_no_sale, price and price_type become 0 when omitted and sales_month may be left out;
        // every other column is required.
        database.execSQL("create table if not exists tbl_summary_sales(_id integer primary key autoincrement, project_id integer not null, user_id integer not null, store_id integer not null, quantity integer not null, sku_id integer not null, created_Date long not null, gps_location text not null, gps_accuracy float not null, is_mark_for_delete integer not null, trans_date_time long not null, is_no_sale integer default 0, sent_status_flag integer not null, price double default 0, sales_month text, price_type int default 0 );");
        // order_index defaults to 1 rather than 0, so a row written without it counts as index 1;
        // sku_price, price_type and gross_value become 0, while order_status, is_Tl and the
        // remaining columns must be supplied.
        database.execSQL("create table if not exists tbl_secondary_sales(_id integer primary key autoincrement, project_id integer not null, user_id integer not null, store_id integer not null, quantity integer not null, sku_id integer not null, order_number integer not null, distributor_id integer not null, soq_value integer not null, created_Date long not null, gps_location text not null, gps_accuracy float not null, plan_id integer not null, is_no_sale integer not null, is_mark_for_delete integer not null, server_pk integer not null, reason_id integer not null, mark_by_phone_flag integer not null, sku_price double default 0, price_type int default 0, order_status int not null, sent_status_flag integer not null, gross_value double default 0, is_Tl integer not null, order_index int default 1);");
        database.execSQL("create table if not exists tbl_sale_stock_status(_id integer primary key autoincrement, project_id integer not null, user_id integer not null, store_id integer not null, product_category_id integer not null, gps text not null, created_Date long not null, is_sale integer not null, is_moved_in_master_table integer not null, is_no_sale integer not null);");
        // The key column here is named id, not _id, and every other column may be null, so
        // getHighestID, which reads MAX(_id), cannot be used on this table.
        database.execSQL("create table if not exists tbl_exception_users(id integer primary key autoincrement, user_id integer, project_id integer, is_active integer); ");
        database.execSQL("create table if not exists tbl_salestockquantity(_id integer primary key autoincrement, sku_id integer not null, quantity integer not null, fk_sale_stock_status integer not null );");
        // gps and client_dist_code are declared text null, which only states that they may hold no
        // value; owner_name through city_name may also be left out.
        database.execSQL("create table if not exists tbl_distributor(_id integer primary key autoincrement, distributor_id integer not null, distributor_code integer not null, store_id_text text not null, distributor_name text not null, project_id integer not null, store_id integer not null, gps text null, client_dist_code text null, owner_name text , address text , mobile text , city_id integer , city_name text ); ");
        database.execSQL("create table if not exists tbl_planned_stores(_id integer primary key autoincrement, plan_id integer not null, plan_date long not null, project_id integer not null, user_id integer not null, store_id integer not null, user_store_assign_id integer not null, store_code text not null, client_store_code text not null, store_gps text not null, store_image_path text not null, is_visited integer not null, store_name text not null);");
        // The store_* text columns and owner_name default to '' and reportee_user_id to 0, while
        // assigned_user_id has no default and reads back as NULL when omitted.
        database.execSQL("create table if not exists tbl_store_image_and_gps(_id integer primary key autoincrement, project_id integer not null, user_id integer not null, store_id integer not null, store_img text not null, store_name text not null default '', owner_name text not null default '', store_email text not null default '', store_mobile text not null default '', store_address text not null default '', created_Date long not null, attendance_DateTime long not null, gps_location text not null, store_modify integer not null, channel_id integer not null, category_id integer not null, classification_id integer not null, store_channel text not null default '', store_category text not null default '', store_classification text not null default '', approval_required integer not null, parent_id integer not null, detected_text text default '', match_percentage float default 0, sent_status_flag integer not null, assigned_user_id integer, reportee_user_id integer default 0);");
        database.execSQL("create table if not exists tbl_matrix_choice_options(_id integer primary key autoincrement, question_id integer not null, dependent_question_id integer not null default 0, title text not null, choice_id integer not null ); ");
        database.execSQL("create table if not exists tbl_each_unit_stock(_id integer primary key autoincrement, project_id integer not null, user_id integer not null, store_id integer not null, sku_id integer not null, serial_number text not null, created_Date long not null, trans_date_time long not null, gps_location text not null, gps_accuracy float not null, sales_for_today_status integer not null, reason_id integer not null default 0, sale_status integer not null default 0, sent_status_flag integer not null, mark_as_delete integer not null default 0);");
        // tbl_users_revision is the first table in the list created without if not exists. It has
        // no declared key, so the same user_id and revision_type can appear in many rows, and with
        // no _id column getHighestID does not apply.
        database.execSQL("create table tbl_users_revision (user_id INTEGER NOT NULL,revision_type INTEGER NOT NULL,revision_id INTEGER NOT NULL );");
        // activityId is integer primary key without autoincrement, so the given activity id
        // becomes the row id: inserting an activityId already in the table breaks the key, and
        // WriteSingleRecord returns -1. Leaving it out lets SQLite pick an id above the current
        // largest. po_details_id and show_last_submission_date are not null without defaults, so
        // they must be supplied.
        database.execSQL("create table table_market_actvity(activityId integer primary key , activity_code text not null, activity_name text not null, activity_status integer not null, store_map_flag integer not null, distributor_map_flag integer not null, store_ids text, distributor_ids text, project_id integer not null, questionnaire_id integer not null, activity_type integer not null, activity_start_date text not null, activity_end_date text not null, once_day_activity text not null, once_a_lifetime text not null, is_editable text not null, editable_days integer not null, sequence integer not null default 0, optional_activity integer not null default 0, mandatory integer not null default 0, activity_done_stores text, mapped_city_ids text, mapped_state_ids text, mapped_country_ids text, mapped_category_ids text, mapped_channel_ids text, mapped_classification_ids text, single_page_activity integer not null default 0, remove_done_stores integer not null default 0, color_required integer not null default 0, ref_image_url_list text, show_score_flag integer not null default 0, po_details_id integer not null, editable_option_val integer default 0, follow_up_act_code text, open_activity_on_flag integer not null default 0, app_button_label text, from_activity_approval_module integer, group_in_one_tab_flag integer not null default 0, show_last_submission_date integer not null); ");
        // store_activity_id defaults to -1 and sync_flag to 1, so a row inserted without them
        // reads as having no server id and sync_flag 1; the l1 to l3 approver dates default to ''
        // and the statuses to 0.
        database.execSQL("create table table_store_market_actvity(_id integer primary key autoincrement, store_activity_id integer not null default -1, activity_id integer not null, store_id integer not null, distributor_id integer not null, user_id integer not null, store_activity_status integer not null, activity_date text not null, created_date text not null, edited_store_activity_id integer default 0, sync_flag integer not null default 1, mark_for_delete integer not null default 0, submitted_store_act_id integer default 0, parent_id integer default 0, gps_location text , asset_id integer default 0, gps_accuracy float, l1_approver_status integer default 0, l2_approver_status integer default 0, l3_approver_status integer default 0,l1_approver_date text default '',l2_approver_date text default '',l3_approver_date text default '' ); ");
        // The questionnaire tables from here to table_answer_choices each use the id given to them
        // as integer primary key, so writing the same id twice fails with a key error, as in
        // table_market_actvity.
        database.execSQL("create table table_questionaire(questionaire_id integer primary key , questionaire_name text not null, project_id integer not null, questionaire_type integer not null, from_activity_approval_module integer, is_active integer not null); ");
        // question_sequence is float, so it has real affinity and sequence 3 is kept as 3.0;
        // isEditableFlag defaults to 1 while every other flag must be given.
        database.execSQL("create table table_question(question_id integer primary key , item_code text not null, question_name text not null, questionaire_id integer not null, category_id integer not null, subcategory_id integer not null, question_type integer not null, project_id integer not null, question_score integer not null, mandatory_flag integer not null, answer_validation_type integer not null, comment_flag integer not null, upload_type_flag integer not null, question_sequence float not null, item_type integer not null, dep_ques_flag integer not null, dep_ques_count integer not null, dep_ques_id integer not null, dep_option_id integer not null, dep_choice_id integer not null, key_question integer not null, allow_browsing integer not null, input_min_value integer not null, input_max_value integer not null, read_only integer not null, db_flag integer not null, signatory_nam_flag integer not null, signatory_designation_flag integer not null, outlet_info_flag integer not null, document_type integer not null, otp_flag integer not null, video_flag integer not null, default_action text, numeric_flag integer not null, from_activity_approval_module integer, validation integer not null, isEditableFlag integer not null default 1);");
        database.execSQL("create table table_question_category(category_id integer primary key , category_name text not null, project_id integer not null, from_activity_approval_module integer, is_active integer not null); ");
        database.execSQL("create table table_question_subcategory(subcategory_id integer primary key , subcategory_name text not null, category_id integer not null , project_id integer not null, is_active integer not null); ");
        database.execSQL("create table table_answer_options(option_id integer primary key , question_id integer not null, option_text text not null, option_score integer not null, dep_ques_id integer not null, is_repetitive integer not null, from_activity_approval_module integer, option_config integer not null );");
        database.execSQL("create table table_answer_choices(choice_id integer primary key , question_id integer not null, choice_text text not null, choice_score integer not null, dep_ques_id integer not null); ");
        // complete_activity_id defaults to -1, sync_flag to 1 and gpsCoordinates to '', matching
        // the defaults of table_store_market_actvity; matrix_choice_id, rank_order_id and
        // answer_id may be left out.
        database.execSQL("create table table_complete_actvity(_id integer primary key autoincrement , complete_activity_id integer not null default -1 , project_id integer not null, store_acivity_id integer not null, local_store_acivity_id integer default 0, question_id integer not null, answer_id text , matrix_choice_id integer , remarks text default '' , matrix_option_id text default '' , rank_order_id integer , created_date text , user_comment text , parent_tabular_id integer default 0, from_activity_approval_module integer, gpsCoordinates text not null default '', sync_flag integer not null default 1); ");
        database.execSQL("create table if not exists tbl_available_norms(_id integer primary key autoincrement, project_id integer not null, store_id integer not null, store_code integer not null, sku_id integer not null, sku_code integer not null, norm_value integer not null, created_by integer not null, is_active integer not null);");
        database.execSQL("create table if not exists tbl_facing_norms(_id integer primary key autoincrement, project_id integer not null, store_id integer not null, store_code integer not null, sku_id integer not null, sku_code integer not null, facing_norm_value integer not null, valid_from text not null, valid_till text );");
        // value_type and modify_flag default to 0 and sent_flag is nullable with default 0, but
        // is_active is not null without a default and must be supplied.
        database.execSQL("create table if not exists tbl_custom_store_attributes(_id integer primary key autoincrement, project_id integer not null, store_id integer not null, custom_attribute_name text not null, custom_attribute_value text not null, custom_attribute_id integer not null, approval_required integer not null, value_type integer not null default 0, modify_flag integer not null default 0, sent_flag integer default 0,is_active integer not null);");
        // Columns declared String get numeric affinity in SQLite, since the type name contains
        // none of INT, CHAR, CLOB, TEXT, BLOB, REAL, FLOA or DOUB: a name such as "0012" is stored
        // as the integer 12, while names with letters stay text. The key column is called
        // primary_key, so getHighestID's MAX(_id) does not apply here.
        database.execSQL("create table if not exists tbl_project_documents_structure( primary_key integer primary key autoincrement, id integer not null, name String not null, parent_id integer not null, project_id integer not null, is_folder integer not null, physical_name String not null, parents String not null);");
        // name and physical_name are declared String and so follow the same numeric-affinity rule
        // as in tbl_project_documents_structure.
        database.execSQL("create table if not exists tbl_store_documents( primary_key integer primary key autoincrement, id integer not null, name String not null, store_id integer not null, project_id integer not null, physical_name String not null);");
        // The String columns here, created_date and the three camp columns among them, also have
        // numeric affinity, so values made only of digits are stored as numbers; sent_flag is the
        // only int column that must be supplied.
        database.execSQL("create table if not exists tbl_campaign_consumption_audit( primary_key integer primary key autoincrement, campaign_id integer not null, campaign_name String not null, store_id integer not null, project_id integer not null, user_id integer null, pre_camp String null, on_camp String null, post_camp String null, plan_id integer null, created_date String null, gps_location String null, gps_accuracy float null, sent_flag int not null);");
       //tabular question
        database.execSQL("create table table_tabular_questions(tab_question_id integer primary key , question_id integer not null, tab_ques_text text not null, tab_ques_score integer not null, tab_ques_mandatory integer not null, tab_ques_input integer not null, tab_key_ques integer not null, tab_ques_active integer not null, tab_question_input_min_val integer not null, tab_question_input_max_val integer not null, tab_read_only integer not null, is_repetitive integer not null, from_activity_approval_module integer, validation integer not null); ");
        database.execSQL("create table if not exists tbl_last_stock(_id integer primary key autoincrement, project_id integer not null, user_id integer not null, store_id integer not null, sku_id integer not null, quantity integer not null, created_Date long not null, gps_location text not null, gps_accuracy float not null, plan_id integer not null, is_mark_for_delete integer not null, trans_date_time long not null, sent_status_flag integer not null);");
        
        // There is no _id column; the key is the three columns store_id, order_number and
        // project_id, so an order number may repeat across stores or projects but not within one
        // store of one project. A second insert for store 12, order 5 and project 3 breaks the
        // key, and WriteSingleRecord returns -1. insertOrThrow then returns SQLite's hidden row
        // id, not a column of the table.
        database.execSQL("CREATE TABLE IF NOT EXISTS tbl_order_fulfilment ( user_id INTEGER NOT NULL " +
                ",store_id INTEGER NOT NULL " +
                ",order_number INTEGER NOT NULL " +
                ",order_status INTEGER NOT NULL " +
                ",project_id INTEGER NOT NULL " +
                ",repotedDate TEXT " +
                ",distributor_name TEXT " +
                ",distributor_id INTEGER " +
                ", cancel_remark TEXT " +
                ",created_Date LONG NOT NULL" +
                ", date LONG NOT NULL" +
                ", gps_location TEXT " +
                ",gps_accuracy FLOAT NOT NULL " +
                ",plan_id INTEGER NOT NULL " +
                ",cancel_fulfilled_ordered_flag INTEGER DEFAULT 0 " +
                ",online_flag INTEGER DEFAULT 0" +
                ",sent_flag INTEGER NOT NULL " +
                ",order_index INTEGER NOT NULL " +
                ",PRIMARY KEY (" +
                " store_id,order_number,project_id " +
                "))");
        // fulfilled_qty, sent_flag and online_flag default to 0 and already_fulfilled_qty may be
        // null; each row is tied to an order only by the order_number value it carries.
        database.execSQL("CREATE TABLE IF NOT EXISTS tbl_order_fulfilment_sku " +
                "(_id INTEGER PRIMARY KEY autoincrement, " +
                "order_number INTEGER NOT NULL," +
                " sku_id INTEGER NOT NULL, " +
                "sku_name TEXT NOT NULL," +
                " ordered_qty INTEGER NOT NULL," +
                " already_fulfilled_qty INTEGER " +
                ",fulfilled_qty INTEGER DEFAULT 0 " +
                ",sent_flag INTEGER DEFAULT 0 " +
                ",online_flag INTEGER DEFAULT 0 " +

                ");");

        // saleReturnMasterId and saleReturnSkuMasterId are the only tbl_sales_return columns that
        // may be left out; everything else, server_pk included, must be supplied.
        database.execSQL("create table if not exists tbl_sales_return(_id integer primary key autoincrement, user_id integer not null, project_id integer not null, store_id integer not null, plan_id integer not null, distributor_id integer not null, sku_id integer not null, quantity integer not null, is_mark_for_delete integer not null, isActive integer not null, server_pk integer not null, gps_location text not null, gps_accuracy float not null, created_Date long not null, date long not null, saleReturnMasterId integer , saleReturnSkuMasterId integer , sent_status_flag integer not null);");
        // fieldValue is integer not null, so text put there that does not look like a number is
        // stored unchanged as text; isActive is declared long, which gives numeric affinity.
        database.execSQL("create table if not exists tbl_sales_return_dynamic_fields_value(_id integer primary key autoincrement, primary_id integer not null, valueId integer not null, project_id integer not null, fieldId integer not null, fieldName text not null, fieldValue integer not null, isActive long not null, created_Date long , saleReturnMasterId integer , saleReturnSkuMasterId integer , sent_status_flag integer not null);");
        // fileName_local may be omitted and fk_store_image_id becomes 0; the other columns are not
        // null without defaults.
        database.execSQL("create table if not exists tbl_multiple_pop_image(_id integer primary key autoincrement, user_id integer not null, project_id integer not null, pop_id integer not null, store_id integer not null, image_id integer not null, image_date long not null, image_file text not null, gps text not null, gps_accuracy float not null, mark_for_delete integer not null, sent_flag integer not null, transaction_date text not null, fileName_local text,fk_store_image_id integer not null default 0);");
        // The key is project_id, store_id, distributor_id and invoice_id, so the same invoice_id
        // can be stored once for each distributor and store; invoice_number is outside the key and
        // may repeat. As in tbl_order_fulfilment, a duplicate key makes WriteSingleRecord return
        // -1.
        database.execSQL("CREATE TABLE IF NOT EXISTS tbl_invoice_collection (" +
                " user_id INTEGER NOT NULL " +
                ",project_id INTEGER NOT NULL " +
                ",store_id INTEGER NOT NULL " +
                ",distributor_id INTEGER NOT NULL " +
                ",plan_id integer not null, " +
                "invoice_id INTEGER NOT NULL " +
                ",invoice_number INTEGER NOT NULL " +
                ",invoice_date LONG " +
                ",amount DOUBLE NOT NULL " +
                ",amount_received DOUBLE NOT NULL " +
                ",amount_outstanding DOUBLE NOT NULL " +
                ",created_Date LONG NOT NULL" +
                ", date LONG NOT NULL" +
                ", payment_mode TEXT" +
                ", cheque_number TEXT" +
                ", cheque_date LONG" +
                ", gps_location TEXT " +
                ",gps_accuracy FLOAT NOT NULL " +
                ",online_flag INTEGER NOT NULL" +
                ",sent_status_flag INTEGER NOT NULL" +
                ",PRIMARY KEY (" +
                "project_id," +
                "store_id," +
                "distributor_id,"+
                "invoice_id" +
                "))");

        // fromDate and toDate are text, and no column forms a key, so several rows can carry the
        // same store, distributor and SKU.
        database.execSQL("create table if not exists tbl_suggested_quantity(_id integer primary key autoincrement, projectId integer not null, storeId integer not null, distributorId integer not null, skuId integer not null, activeStatus integer not null, suggestedQuantity integer not null, fromDate text not null, toDate text not null);");
        // store_id and order_code default to 0 and price and price_type to 0; the two saleReturn
        // columns may be null.
        database.execSQL("create table if not exists tbl_primary_sale(_id integer primary key autoincrement, project_id integer not null, user_id integer not null, quantity integer not null, sku_id integer not null, distributor_id integer not null, created_Date long not null, gps_location text not null, gps_accuracy float not null, is_no_sale integer not null, is_mark_for_delete integer not null, server_pk integer not null, saleReturnMasterId integer , saleReturnSkuMasterId integer , sent_status_flag integer not null, price double default 0, price_type int default 0, store_id int default 0, order_code long default 0 );");
        database.execSQL("create table if not exists tbl_primary_dynamic_fields_value(_id integer primary key autoincrement, field_id integer not null, primary_id integer not null, field_value text not null, field_label text not null, created_Date long not null, project_id integer not null, type integer not null, sent_status_flag integer not null);");
        database.execSQL("create table if not exists tbl_distributor_stock_qty(_id integer primary key autoincrement, project_id integer not null, sku_id integer not null, distributor_id integer not null, stock_quantity integer not null);");
        database.execSQL("create table if not exists tbl_product_expire_stock(_id integer primary key autoincrement, project_id integer not null, user_id integer not null, quantity integer not null, sku_id integer not null, store_id integer not null, plan_id integer not null, created_Date long not null, product_expire_date long not null, gps_location text not null, gps_accuracy float not null, is_no_sale integer not null, is_mark_for_delete integer not null, trans_date_time long not null, sent_status_flag integer not null,exp_month text,mfg_month text,primary_id integer not null);");
        // The sku start and end dates are declared long and get numeric affinity, and the three
        // prices are double with real affinity; parameters_status is not null text with no
        // default.
        database.execSQL("create table if not exists tbl_prices(_id integer primary key autoincrement, project_id integer not null, user_id integer not null, distributor_price double not null, mrp double not null, sku_start_date long not null, sku_id integer not null, retailer_price double not null, sku_end_date long not null, state_id integer not null, channel_id integer not null, classification_id integer not null, category_id integer not null, parameters_status text not null);");
        // _id is the row id, while scheme_id is a separate not null column with no unique rule, so
        // the same scheme_id can be stored twice; the three tables that follow refer to schemes
        // only through scheme_id.
        database.execSQL("CREATE TABLE IF NOT EXISTS tbl_scheme ( "+
                "_id integer primary key autoincrement, "+
                "scheme_id int not null, "+
                "scheme_code int not null, "+
                "scheme_name text, "+
                "scheme_desc text, "+
                "start_date long not null, "+
                "end_date long not null, "+
                "is_active int not null, "+
                "scheme_type int not null, "+
                "reward_type int not null, "+
                "threshold int not null, "+
                "project_id int not null, " +
                "hierarchy_level int not null, " +
                "percentage int not null )");
        // tbl_scheme_detail, tbl_scheme_store and tbl_scheme_hierarchy have no key at all, so
        // repeated inserts of the same values give duplicate rows, and
        // DeleteSingleRecord("scheme_id", id, table) removes every row carrying that id.
        database.execSQL("CREATE TABLE IF NOT EXISTS tbl_scheme_detail(scheme_id int not null, discount_data int not null, discount_type int not null)");
        database.execSQL("CREATE TABLE IF NOT EXISTS tbl_scheme_store(scheme_id int not null, store_id int not null)");
        database.execSQL("CREATE TABLE IF NOT EXISTS tbl_scheme_hierarchy(brand_id int not null, product_cat_id int not null, product_id int not null, sku_id int not null, scheme_id int not null, reward_type int not null)");
        // preference_key has no unique rule, so writing the same key twice leaves two rows unless
        // the caller updates the existing one; created_on and updated_on are text.
        database.execSQL("create table if not exists preference_table(_id integer primary key autoincrement, preference_key text not null, preference_value text not null, created_on text not null, updated_on text not null);");
        database.execSQL("create table if not exists merchandising_visit_campaign(_id integer primary key autoincrement, user_id integer not null, project_id integer not null, plan_id integer not null, campaign_id integer not null, created_date long not null, reason_id integer not null, store_id integer not null, mark_for_delete integer not null, gps text not null, gps_accuracy float not null, sent_flag integer not null, transaction_date text not null, fk_store_image_id integer not null default 0);");
        // tbl_user_hierarchy has no key, so the same user_id and h_user_id pair can be stored more
        // than once; only the name and mobile columns may be left out.
        database.execSQL("CREATE TABLE IF NOT EXISTS tbl_user_hierarchy ( user_id INTEGER NOT NULL " +
                ",h_user_id INTEGER NOT NULL " +
                ",project_id INTEGER NOT NULL " +
                ",first_name TEXT " +
                ",middle_name TEXT " +
                ",last_name TEXT " +
                ",mobile TEXT " +
                ",direct_reportee_flag INTEGER NOT NULL " +
                ",up_hierarchy_flag INTEGER NOT NULL " +
                ",down_hierarchy_flag INTEGER NOT NULL " +
                ",role_id INTEGER NOT NULL " +
                ")");
        database.execSQL("create table if not exists secondary_available_norms(_id integer primary key autoincrement, project_id integer not null, store_id integer not null, store_code integer not null, sku_id integer not null, sku_code integer not null, norm_value integer not null, created_by integer not null, is_active integer not null);");
        // Unlike tbl_planned_stores, which stores plan_date as long, this table keeps plan_date as
        // text and store_code as long; most store detail columns may be omitted.
        database.execSQL("create table if not exists tl_planned_stores(_id integer primary key autoincrement, plan_id integer not null, plan_date text not null, project_id integer not null, user_id integer not null, store_id integer not null, user_store_assign_id integer not null, client_store_code text not null, store_code long not null, pincode text , gst_number text , image_path text , store_distance text , store_address text , store_gps text , city text , store_channel text not null, store_category text not null, store_classification text not null, store_channel_id integer not null, store_classification_id integer not null, store_category_id integer not null, store_state_id integer not null, assigned_user_email text , store_email text , mobile_no text , owner_name text , store_name text , assigned_user_id integer , assigned_user_name text );");
        database.execSQL("create table if not exists secondary_sale_email(_id integer primary key autoincrement, project_id integer not null, store_id integer not null, distributor_id integer not null, user_id integer not null, created_date text not null);");
        // There is no _id or other key; value defaults to 0 while order_capture_by_phone and the
        // rest must be supplied.
        database.execSQL("create table if not exists tbl_last_secondary_sale(secondary_sale_id integer not null, project_id integer not null, user_id integer not null, store_id integer not null, distributor_id integer not null, sku_id integer not null, quantity integer not null, created_Date long not null, gps_location text not null, value double default 0, gps_accuracy float not null,order_capture_by_phone integer not null );");
        database.execSQL("create table if not exists tbl_level(_id integer primary key autoincrement, level_id integer not null, level_sequence integer not null, geo_level_id integer not null, geo_level_name text not null, is_default integer not null, no_of_rows integer not null);");
        database.execSQL("create table if not exists tbl_rank_user(_id integer primary key autoincrement, rank integer not null, period integer not null, user_name text not null, level long not null, user_image text not null, score long not null, current_user integer not null);");
        database.execSQL("create table if not exists tbl_lb_parameters(_id integer primary key autoincrement, param_name text not null, period integer not null, topScore long not null, level long not null, score long not null);");
        // tbl_country, tbl_state and tbl_city form a chain through country_id and state_id, all
        // scoped by project_id; like the product tables they have no references, so deletes do not
        // cascade.
        database.execSQL("create table if not exists tbl_country(_id integer primary key autoincrement, country_id integer not null, country_name text not null, project_id integer not null);");
        database.execSQL("create table if not exists tbl_state(_id integer primary key autoincrement, state_id integer not null, state_name text not null, country_id integer not null, project_id integer not null);");
        database.execSQL("create table if not exists tbl_city(_id integer primary key autoincrement, city_id integer not null, city_name text not null, state_id integer not null, project_id integer not null);");
        // tbl_channel, tbl_category and tbl_classification share one shape: a server id, a name
        // and project_id, each keyed by its own _id.
        database.execSQL("create table if not exists tbl_channel(_id integer primary key autoincrement, channel_id integer not null, channel_name text not null, project_id integer not null);");
        database.execSQL("create table if not exists tbl_category(_id integer primary key autoincrement, category_id integer not null, category_name text not null, project_id integer not null);");
        database.execSQL("create table if not exists tbl_classification(_id integer primary key autoincrement, classification_id integer not null, classification_name text not null, project_id integer not null);");
        // min_val, max_val, value_type, mandatory and the two parent flags default to 0;
        // for_parent and allow_modification must be given.
        database.execSQL("create table if not exists tbl_custom_attributes(_id integer primary key autoincrement, attribute_id integer not null, attribute_name text not null, value_id integer not null, value_name text not null, for_parent integer not null, allow_modification integer not null, value_type integer not null default 0, min_val double not null default 0, max_val double not null default 0, mandatory integer default 0, project_id integer not null, applicable_for_parent integer default 0, required_during_addition_through_app integer default 0);");
        // The key column is project_sync_id rather than _id, and every sync column may be null, so
        // only user_id and project_id are required.
        database.execSQL("create table if not exists tbl_project_sync(project_sync_id integer primary key autoincrement, user_id integer not null, project_id integer not null, date_sync integer, date_sync_value text, periodic_sync integer, periodic_sync_value text, effective_from text, notify_sync integer, notify_sync_value text, created_on text, updated_on text );");
        // The two inactive-date columns are declared String and so have numeric affinity; values
        // that contain anything besides a number stay text. The key column is id.
        database.execSQL("create table if not exists tbl_active_inactive_status(id integer primary key autoincrement, project_inactive_date String , user_id integer not null, project_id integer not null, project_name text not null, project_inactive_status integer not null, user_assign_status integer not null, created_on long not null, user_assign_inactive_date String );");
        // Every id column is declared long, so it has numeric affinity and integers are stored
        // unchanged; set_name and the date columns are String.
        database.execSQL("create table if not exists tbl_badge_set(_id integer primary key autoincrement, user_id long not null, project_id long not null, set_id long not null, set_name String not null, start_date String not null, end_date String not null, created_date long not null) ");

        //  Badge DataStructure
        database.execSQL("create table if not exists tbl_badges(_id integer primary key autoincrement, user_id long not null, project_id long not null, set_id long not null, group_id long not null, group_name text not null, storage_dir text not null, badge_id long , badge_name String , badge_icon String , badge_color_code String , badge_color_name String , created_date long not null) ");
        // The key column is id, and every other column is not null without a default, so an insert
        // must supply all ten.
        database.execSQL("create table if not exists parent_outlet(id integer primary key autoincrement, parent_id integer not null, parent_name text not null, parent_code integer not null, parent_client_code integer not null, parent_project_id integer not null, parent_city_id integer not null, parent_email text not null, parent_gps text not null, parent_mobile text not null, parent_address text not null);");
        // id is integer primary key without autoincrement, so the given id is the row id and
        // writing it twice breaks the key; from_activity_approval_module is not null here, unlike
        // in the question tables.
        database.execSQL("create table table_market_activity_store_mapping(id integer primary key , activity_id integer not null, store_id integer not null, from_activity_approval_module long not null, project_id integer not null); ");
        database.execSQL("create table if not exists tbl_joint_call_mapping(_id integer primary key autoincrement, joint_id integer not null, rh_name text not null, user_id integer not null, project_id integer not null);");
        database.execSQL("create table if not exists tbl_joint_call(_id integer primary key autoincrement, joint_id integer not null, user_id integer not null, project_id integer not null, rh_name text not null, in_time text not null, out_time text not null, image text null, gps text null, gps_accuracy float null, created_date text not null, sent_flag integer, store_id integer not null);");
        database.execSQL("create table if not exists tbl_joint_call_detail(_id integer primary key autoincrement, joint_call_id integer not null, store_id integer not null, joint_id text , rh_name text);");
        database.execSQL("create table if not exists tbl_menu_mapping(_id integer primary key autoincrement, menu_id integer not null, project_id integer not null, channel_id integer not null, category_id integer not null, classification_id integer not null, city_id integer not null, state_id integer not null, country_id integer not null, combination_type integer not null);");
        database.execSQL("create table if not exists tbl_user_distributor(_id integer primary key autoincrement, distributor_id integer not null, distributor_code integer not null, distributor_name text not null, project_id integer not null, gps text null, client_dist_code text, owner_name text, address text, mobile text, city_id integer, city_name text ); ");
        // Created without if not exists and with no key; master_id, revision_id and revision must
        // all be given for each row.
        database.execSQL("create table tbl_inbound_revision_master (master_id INTEGER NOT NULL,project_ids TEXT NOT NULL,revision_id INTEGER NOT NULL,user_specific INTEGER NOT NULL,revision INTEGER NOT NULL );");
        // distributor_price is text, so a price written as a number is kept as its text form; the
        // key column is id.
        database.execSQL("create table if not exists tbl_primary_sale_price(id integer primary key autoincrement, status integer not null, primary_id integer not null, distributor_id integer not null, sku_id integer not null, distributor_price text not null, from_date text not null, to_date text not null,project_id integer not null); ");
        database.execSQL("create table if not exists tbl_random_attendance(id integer primary key autoincrement, project_id integer not null, random_attendance_flag integer not null, random_attendance_count integer not null, random_attendance_window integer not null, primary_slot_id integer not null, start_time text not null, end_time text not null); ");
        // is_running, is_completed and is_mark_for_delete default to 0, while slot_id and duration
        // must be supplied; date and the slot times may be omitted.
        database.execSQL("create table if not exists tbl_random_scheduled_attendance(_id integer primary key autoincrement, project_id integer not null, user_id integer not null, user_img text not null, scheduled_time text not null, marked_time text not null, notification_time text not null, gps_location text not null, gps_accuracy float not null, is_running integer not null default 0, is_completed integer not null default 0, date text , slot_id integer not null , duration integer not null , slot_start_time text , slot_end_time text , is_mark_for_delete integer not null default 0, sent_status_flag integer not null);");
        // Only check_in_id through project_id are required; previous_image_name defaults to '' and
        // the other check-in fields may be null.
        database.execSQL("create table if not exists tbl_check_in_out(id integer primary key autoincrement, check_in_id integer not null, store_id integer not null, reason_id integer not null, plan_id integer not null, created_by integer not null, project_id integer not null, unplanned_reason_id integer null, send_flag integer null, signage_ids text null, check_in_date text null, check_out_date text null, check_out_gps text null, gps text null, store_image_path_name text null, previous_image_name text default '');");
        database.execSQL("create table if not exists tbl_attendance_remarks(id integer primary key autoincrement, attendance_remarks text not null, attendance_remarks_id int not null, attendance_status_id int not null, is_remark_active int not null, is_mapping_active int not null, project_id integer not null);");
        // gps_location, location_time and gps_accuracy must be supplied; battery_percentage is
        // float with real affinity, and sent_flag may be null.
        database.execSQL("create table if not exists tbl_location(_id integer primary key autoincrement, user_name text not null, user_id int, project_id int, event_type int, gps_location text not null, location_time text not null, gps_accuracy float not null, battery_percentage float, device_name text, app_version int, sent_flag int);");
        database.execSQL("create table if not exists planned_stores_route(_id integer primary key autoincrement, sequence integer not null, project_id integer not null, store_id integer not null, plan_date long not null, parent_id integer not null);");
        database.execSQL("create table if not exists tbl_delete_outlet(_id integer primary key autoincrement, user_id integer not null, project_id integer not null, store_id integer not null, user_store_assign_id integer not null, remarks text not null, created_date text not null, sent_flag integer not null, gps_location text not null);");
        database.execSQL("create table if not exists tbl_skip_activity(id integer primary key autoincrement, activity_id int not null, store_id int not null, skipped_status int not null, gps text , activity_perform_date int not null, insert_date int not null, response_id int not null, sent_flag int not null, user_id int not null, project_id integer not null);");
        // decimal(8,2) gives numeric affinity, and SQLite enforces neither the precision nor the
        // two decimal places: 12.345 is stored as 12.345, and 10.00 becomes the integer 10.
        database.execSQL("create table if not exists tbl_sell_in(_id integer primary key autoincrement, outlet_id integer not null, product_id integer not null, product_level integer not null, client_product_code text , target_volume decimal(8,2) , target_payout decimal(8,2) , month_year text not null, project_id integer not null, active integer not null, sent_flag integer not null, created_on text not null, updated_on text not null);");
        // transaction_id is the autoincrement key here, and tbl_sell_in_product rows carry it as
        // entity_transaction_id.
        database.execSQL("create table if not exists tbl_sell_in_parent(transaction_id integer primary key autoincrement, entity_id integer not null, entity_name text not null, entity_type integer not null, gps text , project_id integer not null, sent_flag integer not null, created_on text not null, updated_on text not null);");
        // target_volume and target_payout are required while the agreed and final values may be
        // null; all follow the decimal rule above.
        database.execSQL("create table if not exists tbl_sell_in_product(entity_transaction_id integer not null, product_id integer not null, product_name text not null, target_volume decimal(8,2) not null, target_payout decimal(8,2) not null, agreed_volume decimal(8,2) , agreed_payout decimal(8,2) , final_agreed_payout decimal(8,2) , sent_flag integer not null, created_on text not null, updated_on text not null);");
        // _id is declared not null on top of integer primary key autoincrement, and every other
        // column may be null, so an insert can supply any subset of them.
        database.execSQL("create table tbl_vendor_stores(_id integer primary key autoincrement not null, store_id integer , store_name text , store_code text , gps_location text , user_store_assign_id integer , project_id integer , client_store_code text , img_path text , store_address text , city text , state text , country text , store_channel text , store_category text , store_classification text , mobile_number text , owner_name text , pin_code text ); ");
        // qr_id is the given id as integer primary key; qr_code_status defaults to 0 and
        // qr_code_data must be supplied.
        database.execSQL("create table table_qr_code(qr_id integer primary key, activity_id long not null, qr_code_status integer not null default 0, from_activity_approval_module integer, qr_code_data text not null); ");
        database.execSQL("create table if not exists tbl_parent_deviation(_id integer primary key autoincrement, parent_id integer not null, user_id integer not null, reason_id integer not null, remarks text not null, gps text not null, gps_accuracy float, trans_datetime text not null, sent_flag integer not null, project_id integer not null);");
        database.execSQL("create table if not exists table_po_details(_id integer primary key autoincrement, po_detail_id integer not null, brand integer not null, size text not null, qty text not null, instruction text not null);");
        // table_customer_profile and the tables after it declared as id integer primary key
        // without if not exists store the given id as row id, so a second insert with the same id
        // fails.
        database.execSQL("create table table_customer_profile(id integer primary key, store_id long not null, project_id long not null, receivables text not null, cred_avail text not null); ");
        // Every column except id may be null, so rows can hold any mix of the sales and target
        // figures.
        database.execSQL("create table if not exists tbl_monthly_customers_sale(id integer primary key autoincrement, project_id integer , sales_value double , previous_year_actual double , product_category_id integer , product_id integer , target_value double , previous_year_target double , previous_year_mtd double , store_id integer );");
        database.execSQL("create table tbl_sales_trend_report(id integer primary key, month_sale double, month_target double, project_id integer not null, store_id integer not null, pre_month_sale double, month_id integer); ");
        database.execSQL("create table tbl_customer_p3m_data(id integer primary key, project_id integer not null, store_id integer, p3mSalesValue double, overdue31above double, overdue0to15 double, overdue16to30 double, overdue0to2 double, overdue3to5 double, overdue6to15 double, p3mTargetValue double); ");
        // plan_date is text here, and every column is required.
        database.execSQL("create table table_beat_plan(id integer primary key, project_id integer not null, plan_id integer not null, plan_status integer not null, status integer not null, action integer not null, plan_date text not null, store_id integer not null, beat_plan_type integer not null); ");
        database.execSQL("create table tbl_quotation(id integer primary key, user_id integer not null, project_id integer not null, synced integer not null default 0, user_email text, created_date text, quotation_number text, customer_name text, company_name text, region text, period_supply text, payment_terms text, validity text); ");
        database.execSQL("create table tbl_quotation_product(id integer primary key, product_id integer, destination text, product text, packing text, price text, quantity text, quotation_number text); ");
        // There is no key, so the same user_id and project_id pair can be stored several times.
        database.execSQL("create table if not exists tbl_project_wise_user_details(user_id integer not null, client_user_code text , project_id integer , role_id integer , role_name text , owner_id integer , owner_name text );");
        database.execSQL("create table if not exists tbl_store_hierarchy(_id integer primary key autoincrement, parent_attr_type integer not null, sequence_id integer not null, project_id integer not null, parent_id integer not null, dep_attr_type integer not null, dep_attr_id integer not null); ");
        // The asset tables have no key; isCompleted in tbl_asset_mgmt defaults to 0.
        database.execSQL("create table tbl_asset_mgmt(user_id integer not null, asset_id integer not null, isCompleted integer default 0, asset_name text, asset_type text, asset_brand text, asset_size text, project_id integer not null); ");
        database.execSQL("create table tbl_asset_activity(asset_id integer not null, store_id integer not null, activity_id text not null, project_id long not null); ");
        // The validation columns, valid_from, valid_till and is_active may be null; project_id is
        // declared long with numeric affinity.
        database.execSQL("create table tbl_asset_outlet(asset_id integer not null, store_id integer not null, asset_location text, validation_flag integer, validation_type integer, validation_code text, valid_from text, valid_till text, is_active integer, project_id long not null); ");
        database.execSQL("create table tbl_asset_assign_pending(temp_id long not null, user_id integer not null, asset_id integer not null, user_name text not null, store_id integer not null, project_id integer not null); ");
        // There is no key; temp_last_sub_date may be left out while last_submission_date is
        // required.
        database.execSQL("create table table_last_submitted_actvity(user_id integer not null, activity_id integer not null , project_id integer not null, store_id integer not null, distributor_id integer not null, temp_last_sub_date text, last_submission_date text not null); ");
        database.execSQL("create table table_parijat_customer_profile(id integer primary key, store_id long not null, project_id long not null, total_cr_limit text , available_cr_limit text, total_outstanding text, less_than_0 text , between_0_30 text , between_31_60 text , between_61_90 text , between_91_120 text , between_121_150 text, between_151_180 text, more_than_180 text); ");
        // server_id defaults to 0 and project_id to 0; id_proof_image may be null while user_image
        // and face_features must be supplied.
        database.execSQL("create table if not exists tbl_user_validation_images(_id integer primary key autoincrement, server_id integer not null default 0, user_id integer not null, project_id integer default 0, user_image text not null, id_proof_image text null, face_features text not null, status integer not null, sent_flag integer not null);");
        // cropId is the given crop id as integer primary key, and cropName defaults to ''.
        database.execSQL("create table if not exists tbl_crop_data(cropId integer primary key, cropName text default '');");
        // There is no key and id is a plain not null column, so two rows with the same id can
        // coexist.
        database.execSQL("create table tbl_liquidation_data(id integer not null, data_flag integer not null, project_id integer not null, liquidation_year integer, liquidation_month integer, city_id integer not null, user_id integer not null, app_version integer ,liquidation_status integer not null); ");
        // Every quantity and flag column after brand_id defaults to 0 and brand_name to '', so an
        // insert need only give id, liquidation_id and brand_id.
        database.execSQL("create table tbl_liquidation_brand(id integer not null, liquidation_id integer not null, subseq_mnth_opening_inventory integer default 0, brand_id integer not null, brand_name text default '', opening_inventory integer default 0, sales_qty integer default 0, ytm_sales_qty integer default 0, liquidation_till_month integer default 0, liquidation_plan integer default 0, liquidation_plan_for_mnth integer default 0, isCropAdded integer default 0, isLiqAdded integer default 0, isEditable integer default 0, isPending integer default 0, isOpeningInvEditable integer default 0, isLiqForCurrentMonthAdded integer default 0, liquidation_qty integer default 0); ");
        database.execSQL("create table if not exists tbl_brand_crop_data(brand_id integer not null, crop_id integer not null, crop_name text, crop_qty integer not null, liquidation_brand_id integer not null);");
        database.execSQL("create table tbl_html_store_status(store_id integer default 0, parent_outlet_id integer default 0, store_status integer default 0, project_id integer default 0, user_id integer default 0); ");
        database.execSQL("create table tbl_fresh_desk_status(user_id integer not null, status_id integer not null, status_name text not null, status_order integer, status_stage text, bucket_type text not null, reason_ids text); ");
        database.execSQL("create table tbl_fresh_desk_reason(user_id integer not null, reason_id integer not null, reason_name text not null); ");
        // value_type defaults to 0; fk_parent_id and the answer columns must be supplied.
        database.execSQL("create table if not exists tbl_custom_parent_store_attributes(_id integer primary key autoincrement, fk_parent_id integer not null, custom_attribute_id integer not null, project_id integer not null, value_type integer not null default 0, custom_attribute_name text not null, answer_id integer not null, answer_value text not null);");
        // answer defaults to '' and qs_type, isEditable, category_id and quote_id to 0; id and
        // sequence are required.
        database.execSQL("create table tbl_wqf_quotation_data(id integer not null, label text, sequence integer not null, possibleValues text, mandatoryFlag integer, answer text default '', qs_type integer default 0, isEditable integer default 0, store_id integer, category_id integer default 0, quote_id integer default 0, tabType text); ");
        database.execSQL("create table table_submitted_wqf_quote(quote_id integer not null, q_approval integer, L1_approval integer, L2_approval integer, L3_approval integer, store_id integer not null, q_actions integer default 0, date text, q_status integer default 0); ");
        database.execSQL("create table table_quote_answer(quote_id integer not null, answer text, sequence_id integer not null); ");
        // No key and no if not exists; all nine columns must be supplied for each row.
        database.execSQL("create table tbl_activity_geofencing(activity_id integer not null, geo_distance integer not null, role_id integer not null, activity_type_name text not null, role_name text not null, activity_type integer not null, project_id integer not null, applicable_for integer not null, status integer not null); ");

        // remarks is the only optional column; from_date and to_date are text.
        database.execSQL("create table if not exists tbl_leaves(_id integer primary key autoincrement, user_id integer not null, project_id integer not null, leave_type_id integer not null, leave_type text not null, from_date text not null, to_date text not null, number_of_days integer not null, leave_status integer not null, remarks text );");
        // is_new_others defaults to 1 rather than 0, so rows written without it count as new or
        // other.
        database.execSQL("create table if not exists tbl_all_stores_segment_wise_sales_data(_id integer primary key autoincrement, project_id integer not null, brand_id integer not null, is_new_others integer default 1, store_id integer not null, sales_volume double not null, sales_value double not null);");
        // isPending and the two totals default to 0, while sales_volume and sales_value must be
        // given.
        database.execSQL("create table if not exists tbl_segment_wise_sales_data(_id integer primary key autoincrement, project_id integer not null, brand_id integer not null, store_id integer not null, segment_id integer, segment_name text, brand_name text, isPending integer default 0, total_sales_volume double default 0, total_sales_value double default 0, sales_volume double not null, sales_value double not null);");
        database.execSQL("create table if not exists tbl_sell_in_sale(_id integer primary key autoincrement, project_id integer not null, sell_in_sale_id integer not null, month_year text , store_id integer not null, sku_name text , sku_id integer not null, target_uploaded text not null, tie_up_count integer not null );");
        // increment_tie_up defaults to 0; tie_up and mtd_achievement are text and may be null.
        database.execSQL("create table if not exists tbl_sell_in_sale_transaction(_id integer primary key autoincrement, transaction_id integer not null, sell_in_sale_id integer not null, user_id integer not null, tie_up text , mtd_achievement text , project_id integer not null, store_id integer not null, month_year text not null, increment_tie_up integer not null default 0 , sent_flag integer not null );");

        // tbl_one_time_liquidation_data has the same columns as tbl_liquidation_data.
        database.execSQL("create table tbl_one_time_liquidation_data(id integer not null, data_flag integer not null, project_id integer not null, liquidation_year integer, liquidation_month integer, city_id integer not null, user_id integer not null, app_version integer ,liquidation_status integer not null); ");
        // tbl_one_time_liquidation_brand has the columns of tbl_liquidation_brand minus
        // liquidation_till_month, liquidation_plan, liquidation_plan_for_mnth and
        // isLiqForCurrentMonthAdded.
        database.execSQL("create table tbl_one_time_liquidation_brand(id integer not null, liquidation_id integer not null, subseq_mnth_opening_inventory integer default 0, brand_id integer not null, brand_name text default '', opening_inventory integer default 0, sales_qty integer default 0, ytm_sales_qty integer default 0, isCropAdded integer default 0, isLiqAdded integer default 0, isEditable integer default 0, isPending integer default 0, isOpeningInvEditable integer default 0, liquidation_qty integer default 0); ");
        database.execSQL("create table if not exists tbl_one_time_brand_crop_data(brand_id integer not null, crop_id integer not null, crop_name text, crop_qty integer not null, liquidation_brand_id integer not null);");
        database.execSQL("create table tbl_sku_tertiary_norms(tertiary_norm_value integer not null, created_by integer not null, store_id integer not null, is_active integer not null, sku_id integer not null, sku_code integer not null, project_id integer not null, store_code integer not null); ");
        database.execSQL("create table tbl_liquidation_aso_data(id integer not null, data_flag integer not null, project_id integer not null, liquidation_year integer, liquidation_month integer, headquarterId integer not null, cityName text, user_id integer not null, app_version integer ,liquidation_status integer not null); ");
        // project_id is text with default 0, so an omitted value reads back through getString as
        // "0"; the quantity columns are double and default to 0.0.
        database.execSQL("create table tbl_liquidation_aso_brand(id integer not null, liquidation_id integer not null, brand_id integer not null, brand_name text default '', project_id text default 0, aso_target_qty double default 0.0, aso_ytm_sales_qty double default 0.0, aso_mtm_sales_qty double default 0.0, opening_inventory double default 0.0, subseq_mnth_opening_inventory double default 0.0, liquidation_till_month_qty double default 0.0, isEditable integer default 0, isLiqAdded integer default 0, isPending integer default 0, isOpenInvEditable double default 0.0, liquidation_qty double default 0.0); ");
        // id is the autoincrement key; in_time, out_time and total_time may be null.
        database.execSQL("create table table_time_spent_on_store(id integer primary key autoincrement, store_id integer not null, project_id integer not null, module_id integer not null, in_time text , out_time text , total_time integer); ");
        // month_year and activity_code are declared string, which gives numeric affinity, so a
        // month_year made only of digits is stored as a number.
        database.execSQL("create table if not exists tbl_facing_outlet(_id integer primary key autoincrement, project_id integer not null, store_id integer not null, month_year string not null, module integer not null, activity_code string , future_month_count integer not null );");
        // repetitive_activity_id defaults to -1 and sync_flag to 1, the same pattern as
        // table_complete_actvity; answer_set and question_type must be supplied.
        database.execSQL("create table table_repetitive_actvity(_id integer primary key autoincrement , repetitive_activity_id integer not null default -1 , project_id integer not null, store_acivity_id integer not null, local_store_acivity_id integer default 0, parent_tabular_id integer default 0, question_id integer not null, question_type integer not null, answer_id text , answer_set integer not null, remarks text default '' , created_date text , user_comment text , from_activity_approval_module integer , sync_flag integer not null default 1); ");
        database.execSQL("create table if not exists tbl_brand_state(_id integer primary key autoincrement, brand_id integer not null, brand_name text not null, state_id integer not null, state_name text not null, project_id integer not null);");
        // Each row links a parent lookup value of one attribute to a child lookup value of
        // another, all five ids and is_active being required.
        database.execSQL("create table if not exists tbl_custom_attributes_relation(_id integer primary key autoincrement, parent_look_up_value_id integer not null, parent_attribute_id integer not null, child_look_up_value_id integer not null, child_attribute_id integer not null, is_active integer not null, project_id integer not null );");
        // kpi_type, kpi_id, kpi_name, msg, pop_msg and app_date are declared string and get
        // numeric affinity, so a kpi_id of "101" is stored as the integer 101.
        database.execSQL("create table if not exists tbl_perno_outlet_kpi(_id integer primary key autoincrement, perno_id integer , kpi_type string, store_id long, kpi_id string, kpi_name string, kpi_rank integer , msg string , pop_msg string , action_status int, app_date string , project_id long, transaction_date_time long, sent_flag int );");
        database.execSQL("create table tbl_liquidation_monthly_aso_data(id integer not null, data_flag integer not null, project_id integer not null, liquidation_year integer, liquidation_month integer, headquarterId integer not null, cityName text, user_id integer not null, app_version integer ,liquidation_status integer not null); ");
        // tbl_liquidation_monthly_aso_brand extends tbl_liquidation_aso_brand with the ytm target
        // and the previous and current month plan columns, all double and defaulting to 0.0.
        database.execSQL("create table tbl_liquidation_monthly_aso_brand(id integer not null, liquidation_id integer not null, brand_id integer not null, brand_name text default '', project_id text default 0, aso_target_qty double default 0.0, ytm_liq_target_qty double default 0.0, sales_plan_prev_mnth_qty double default 0.0, sales_plan_current_mnth_qty double default 0.0, liquidation_plan_prev_mnth_qty double default 0.0, liquidation_plan_current_mnth_qty double default 0.0, aso_ytm_sales_qty double default 0.0, aso_mtm_sales_qty double default 0.0, opening_inventory double default 0.0, subseq_mnth_opening_inventory double default 0.0, liquidation_till_month_qty double default 0.0, isEditable integer default 0, isLiqAdded integer default 0, isPending integer default 0, isOpenInvEditable double default 0.0, liquidation_qty double default 0.0); ");

        // The UNIQUE rule makes store_id, module_id, module_type and project_id one row per
        // combination: a second insert with the same four values fails, so WriteSingleRecord
        // returns -1 and WriteOrThrowSingleRecord throws. module_id is text, so 5 and "5" count as
        // the same value. task_completed defaults to the text '0'.
        database.execSQL("create table if not exists tbl_transaction_module_type(_id integer primary key autoincrement, store_id integer not null, project_id integer not null, module_id text not null, module_type integer not null, task_required integer not null, task_completed text not null default '0', " +
                " UNIQUE (store_id, module_id, module_type, project_id));");
        // tbl_perno_outlet_campaign_action and tbl_perno_outlet_sku_action share the same shape,
        // and every column other than _id may be null.
        database.execSQL("create table if not exists tbl_perno_outlet_campaign_action(_id integer primary key autoincrement, perno_id integer , pop_campaign_action_status int, pop_campaign_msg_id int, pop_campaign_name string, kpi_id string, store_id long, project_id long, transaction_date_time long, sent_flag int );");
        database.execSQL("create table if not exists tbl_perno_outlet_sku_action(_id integer primary key autoincrement, perno_id integer , pop_sku_action_status int, pop_sku_msg_id int, pop_sku_name string, kpi_id string, store_id long, project_id long, transaction_date_time long, sent_flag int );");
        // store_activity_id is text, so numeric ids written there are stored in their text form.
        database.execSQL("create table if not exists tbl_approve_reject_dao(_id integer primary key autoincrement, project_id long not null, store_activity_id text not null, approval_status integer not null );");
        database.execSQL("CREATE TABLE IF NOT EXISTS tbl_monthly_product_state_mapping(_id INTEGER PRIMARY KEY AUTOINCREMENT, month_value INTEGER NOT NULL, project_id INTEGER NOT NULL, state_id INTEGER NOT NULL, state_name TEXT NOT NULL, own_brand INTEGER NOT NULL, product_code INTEGER NOT NULL, productName TEXT NOT NULL);");
        // Every column besides _id may be null here.
        database.execSQL("CREATE TABLE IF NOT EXISTS tbl_outlet_sku_mapping (_id INTEGER PRIMARY KEY AUTOINCREMENT, month_value INTEGER, project_Id INTEGER, clientStore_code TEXT, store_id INTEGER, store_name TEXT, city_id INTEGER, city_name TEXT, state_id INTEGER, state_name TEXT, sku_code TEXT, sku_name TEXT);");
        // There is no key and no _id, so getHighestID does not apply; all eight columns are
        // required.
        database.execSQL("CREATE TABLE IF NOT EXISTS tbl_master_info_detail (projectId INTEGER NOT NULL, categoryId INTEGER NOT NULL, categoryName TEXT NOT NULL, status INTEGER NOT NULL, attributeId INTEGER NOT NULL, attributeType TEXT NOT NULL, attributeName TEXT NOT NULL, displayOrder INTEGER NOT NULL);");
        database.execSQL("create table if not exists tbl_store_call_details(_id integer primary key autoincrement, user_id integer not null, store_id integer not null, call_time text not null, call_duration text not null, gps_location text not null, project_id integer not null, created_Date long not null, source text not null, device_type text not null, app_version integer not null, sent_flag integer not null);");
        // There is no key; the same store can hold many geography rows, one for each level.
        database.execSQL("CREATE TABLE IF NOT EXISTS tbl_custom_territory_data(storeId INTEGER NOT NULL, geoId INTEGER NOT NULL, geoName TEXT NOT NULL, projectId INTEGER NOT NULL, levelId INTEGER NOT NULL, parentId INTEGER NOT NULL, levelName TEXT NOT NULL) ");
        database.execSQL("create table if not exists tbl_plant_detail_dao(_id integer primary key autoincrement, plant_id integer not null, plant_name text not null);");
        database.execSQL("create table if not exists tbl_other_cost_detail(_id integer primary key autoincrement, area_Oh_Cost double not null, plant_Id long not null, prod_Cost double not null, pump_Cost double not null, tm_Fixed_Cost double not null, tm_Variable_Cost double not null);");
        database.execSQL("create table if not exists tbl_rmx_cost_grade_detail(_id integer primary key autoincrement, grade_Id long not null, grade_Name text not null, plant_Id long not null, product_Cat_Id long not null, product_Id integer not null, rm_Cost double not null);");
        database.execSQL("create table if not exists tbl_asset_tracking(_id integer primary key autoincrement, store_id integer not null, posm_id integer not null, count integer not null, posm_performed_date text default '', project_id integer not null);");
        database.execSQL("create table if not exists tbl_perno_posm_condition(_id integer primary key autoincrement, posm_condition_id integer not null, posm_condition text not null, project_id integer not null);");
        database.execSQL("create table if not exists tbl_brand_asset_data(_id integer primary key autoincrement, asset_type_id integer not null, asset_name text not null, brand_family_id integer not null, brand_family_name text not null, posm_id integer not null, project_id integer not null);");
        // There is no key, and images holds its whole value as one text column.
        database.execSQL("create table if not exists tbl_custom_banners(project_id integer not null, role_id integer not null, images text not null, role text not null);");

        // The geofence tables are created from statement constants kept on their DAO classes, so
        // their columns are defined there and not in this list.
        database.execSQL(GeoFencingNotificationDao.CREATE_GEOFENCING_NOTIFICATION_TABLE);
        database.execSQL(GeofenceTrackingDataDao.CREATE_TABLE_GEOFENCE_TRACKING_DATA);
        // Every column except _id has a default, so an insert can supply any subset of the KPI
        // columns.
        database.execSQL("create table if not exists tbl_perno_user_kpi(_id integer primary key autoincrement, user_id integer default 0, project_id integer default 0, kpi_id integer default 0, role_id integer default 0, kpi_value text default '', kpi_name text default '', growth_indicator text default '', kpi_visibility_flag integer default 0, banner_visibility_flag integer default 0 );");

} catch( Exception e) {
    // The failure is printed and rethrown, so the caller does not take a half-built schema for a
    // finished one.
    e.printStackTrace();
    // The exception that stopped the batch is rethrown unchanged, so the caller sees the same type
    // and message that execSQL raised.
    throw e;
    }
    }

    /**
     * Inserts cv as one row of TABLE_NAME and returns the new row id, or -1 when the insert throws
     * an android.database.SQLException. Such failures are reported and logged here and never reach
     * the caller; other exception types still propagate. For tables keyed by _id integer primary
     * key the id equals the new _id, and for tables without such a key, such as
     * tbl_order_fulfilment, it is SQLite's hidden row id.
     */
    public long WriteSingleRecord(ContentValues cv, String TABLE_NAME) {
        // -1 stays the result whenever the insert throws, so callers must treat -1 as failure.
        long id = -1;
        try {
            // insertOrThrow is used so that a constraint or syntax error reaches the catch below;
            // a duplicate in tbl_invoice_collection's four-column key is one such case.
            id = getWritableDB().insertOrThrow(TABLE_NAME, null, cv);
        } catch (SQLException e) {
            // The failure is handed to Gac's handleUncaughtException under the label "Sync", then
            // also written to the error log under TAG.
            Gac.getInstance().handleUncaughtException(e,"Sync");
            Log.e(TAG, "Error inserting " + cv, e);

        }

        return id;
    }

    /**
     * The same insert as WriteSingleRecord with no catch: a failure such as a duplicate
     * combination in tbl_transaction_module_type reaches the caller as SQLException, and nothing
     * is reported or logged here.
     */
    public long WriteOrThrowSingleRecord(ContentValues cv, String TABLE_NAME) throws SQLException{
        return getWritableDB().insertOrThrow(TABLE_NAME, null, cv);
    }

    /**
     * Deletes every row whose columnName equals one of values, with one ? per value so the values
     * are bound, not written into the SQL. For column store_id and values {"4","9","12"} the
     * clause is store_id in (?,?,?). The values are bound as text, but an integer column's
     * affinity turns "4" into 4 before comparing. An empty array gives in (), which SQLite treats
     * as an empty set, so nothing is deleted and false is returned; a null array throws
     * NullPointerException at values.length.
     */
    public boolean DeleteMultipleRecord(String columnName, String[] values, String TABLE_NAME) {
        String whereClause =
                String.format(columnName +" in (%s)", TextUtils.join(",", Collections.nCopies(values.length, "?")));
        // True when at least one row was removed, false when none matched.
        return getWritableDB().delete(TABLE_NAME, whereClause, values) > 0;
    }

    /**
     * The clause is joined as text, so "_id" and 42 give _id=42. Every matching row is deleted,
     * not only the first, and the result is true when the count is above zero. value is a long, so
     * the clause always holds a plain number; columnName goes into the SQL as given.
     */
    public boolean DeleteSingleRecord(String columnName, long value, String TABLE_NAME) {
        return getWritableDB().delete(TABLE_NAME, columnName + "=" + value, null) > 0;
    }

    /**
     * Passes no where clause, so every row of TABLE_NAME is deleted while the table stays. The
     * autoincrement counter is not reset, so new _id values continue above the highest ever used.
     * The result is true only when delete reports a count above zero.
     */
    public boolean DeleteAllRecord(String TABLE_NAME) {
        return getWritableDB().delete(TABLE_NAME, null, null) > 0;
    }

    /**
     * Runs SELECT DISTINCT * on TABLE_NAME where columnName equals rowId, joined as text like
     * DeleteSingleRecord, and returns the cursor already on its first row. With no match the
     * cursor is empty, so callers check getCount before reading a column. The cursor belongs to
     * the caller, who must close it. rowId is an int, so ids above Integer.MAX_VALUE cannot be
     * asked for here.
     */
    public Cursor ReadSingleRecord(String columnName, int rowId, String TABLE_NAME) throws SQLException {
        Cursor mCursor = getWritableDB().query(true, TABLE_NAME, null, columnName + "=" + rowId, null, null, null, null, null);
        if (mCursor != null) {
            // The boolean from moveToFirst is ignored, so an empty cursor is returned as it is.
            mCursor.moveToFirst();
        }
        return mCursor;
    }


    /**
     * Updates every row where columnName equals value, with the clause joined as text such as
     * store_id=7, and returns true when at least one row changed. Unlike the String overload below
     * it opens no explicit transaction and leaves the shared database open.
     */
    public boolean UpdateSingleRecord(long value, String columnName, ContentValues contentValues, String TABLE_NAME) {
        return getWritableDB().update(TABLE_NAME, contentValues, columnName + "=" + value, null) > 0;
    }

    /**
     * Runs query with no bound arguments, so any values in it are part of the SQL text, and
     * returns its cursor already on the first row; the caller owns the cursor and must close it.
     * getHighestID reads that first row directly, and the two getDataList helpers call moveToFirst
     * again for its boolean.
     */
    public Cursor execRawQuery(String query) {
        Cursor mCursor = getWritableDB().rawQuery(query, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    /** As execRawQuery(String), with the values of the query's ? placeholders. */
    public Cursor execRawQuery(String query, String[] selectionArgs) {
        // Each entry of selectionArgs is bound as text to the ? at the same position, and an
        // integer column's affinity still lets "5" match 5; the cursor is positioned and owned
        // just as in the one-argument form.
        Cursor mCursor = getWritableDB().rawQuery(query, selectionArgs);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    /**
     * Reads MAX(_id) from tableName through execRawQuery, whose cursor already sits on the single
     * result row, so getInt(0) is read without a move. The result is the largest _id still
     * present, not the next id autoincrement assigns: with rows 1 to 5 and row 5 deleted it
     * returns 4, though the next insert gets 6. On an empty table the maximum is NULL, and how
     * getInt treats NULL depends on the cursor. Tables without an _id column, such as
     * tbl_order_fulfilment, make the query fail.
     */
    public int getHighestID(String tableName) {
        String query = "SELECT MAX(_id) FROM " + tableName;
        Cursor cursor = execRawQuery(query);
        int highestID = cursor.getInt(0);
        // Closed here because execRawQuery leaves closing the cursor to its caller.
        cursor.close();
        return highestID;
    }

    /**
     * Reads every row of tableName into a list of rows, each row a list holding one getString
     * value per column in table column order; a table with two columns and three rows gives three
     * lists of two entries each.
     */
    private ArrayList<ArrayList<String>> getDataListFromTable(String tableName) {

        ArrayList<ArrayList<String>> dataList = new ArrayList<>();

        // Select All Query
        String selectQuery = "select * from " + tableName;

        Cursor cursor = execRawQuery(selectQuery);

        //Iterate through ResultSet and populate dataValues list
        if (cursor.moveToFirst()) {
            // The do-while reads the current row before moving, so the first row is included;
            // moveToNext returns false after the last row and ends the loop.
            do {
                ArrayList<String> valuePair = new ArrayList<>();
                // getColumnCount is the same for every row of one result, so each inner list has
                // the same length.
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    valuePair.add(cursor.getString(i));
                }
                dataList.add(valuePair);
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) {
            // The cursor from execRawQuery is released here, as that method never closes what it
            // returns.
            cursor.close();
        }

        return dataList;
    }

    /**
     * The same row-to-list conversion as getDataListFromTable, but for any query text, so each row
     * has one entry per result column of the query: select _id, brand_name from tbl_brands gives
     * two entries per row. An empty result gives an empty list.
     */
    private ArrayList<ArrayList<String>> getDataListFromQuery(String query) {

        ArrayList<ArrayList<String>> dataList = new ArrayList<>();

        Cursor cursor = execRawQuery(query);

        //Iterate through ResultSet and populate dataValues list
        if (cursor.moveToFirst()) {
            // The loop stops when moveToNext returns false, after the last row has been added.
            do {
                ArrayList<String> valuePair = new ArrayList<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    valuePair.add(cursor.getString(i));
                }
                dataList.add(valuePair);
            } while (cursor.moveToNext());
        }
        // Closing here matters because execRawQuery hands the open cursor to its caller.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return dataList;
    }

    /**
     * Runs query through getWritableDB, so it still works after the shared handle was closed;
     * nothing is returned, and an error surfaces as an exception.
     */
    public void executeUpdate(String query) {

        getWritableDB().execSQL(query);
    }

    /**
     * Returns the shared handle, opening it on first use or after it was closed. Opening asks the
     * database helper held by Gac for a writable database, with the SQLCipher passphrase read from
     * SharedPreferenceUtil. The null test has to come before isOpen, which would throw
     * NullPointerException on a null field.
     */
    public SQLiteDatabase getWritableDB() {
        if (sqLiteDatabase == null) {
            sqLiteDatabase = Gac.getInstance().getDbHelper().getWritableDatabase(SharedPreferenceUtil.getInstance().getSqlCipherToken());
        }
         // Covers a handle closed by closeDb or by the String UpdateSingleRecord: the field still
         // points at the closed object, so the null test alone would hand it back.
         if (!sqLiteDatabase.isOpen()) {
            sqLiteDatabase = Gac.getInstance().getDbHelper().getWritableDatabase(SharedPreferenceUtil.getInstance().getSqlCipherToken());
        }
        return sqLiteDatabase;
    }

    /**
     * Runs query on the field directly, without getWritableDB, so it works only after the handle
     * has been opened or set and while it is still open; on a null field it throws
     * NullPointerException.
     */
    public void execRawSql(String query) {
        sqLiteDatabase.execSQL(query);
    }

    /**
     * Updates every row whose columnName matches value inside its own transaction and then closes
     * the shared database. If update throws, setTransactionSuccessful is skipped, so
     * endTransaction rolls the change back before the close and the exception goes on to the
     * caller. The close applies to the handle every instance shares, so call it when no other work
     * on the database is under way; the next getWritableDB opens a new handle.
     */
    public void UpdateSingleRecord(String value, String columnName, ContentValues contentValues, String TABLE_NAME) {
        // Each getWritableDB call in this method returns the same open handle, since nothing
        // closes it before the finally block.
        getWritableDB().beginTransaction();
        // String.valueOf leaves a String unchanged and turns null into the text "null", so a null
        // value updates only rows holding that text.
        try {
            // value is bound as an argument so quotes in it cannot alter the statement
            getWritableDB().update(TABLE_NAME, contentValues, columnName + "= ?", new String[]{String.valueOf(value)});
            // Marks success only after update returned; without this line endTransaction would
            // roll the update back.
            getWritableDB().setTransactionSuccessful();
        } finally {
            // endTransaction commits when marked successful and rolls back otherwise, and it must
            // run before the close below.
            getWritableDB().endTransaction();
            // The static field keeps pointing at this closed database until getWritableDB replaces
            // it.
            getWritableDB().close();

        }

    }

    /**
     * Closes the shared handle if it is open and keeps the reference. A null or already closed
     * handle is left alone, and the next getWritableDB reopens the database; execRawSql, which
     * does not reopen, fails until then.
     */
    public void closeDb() {
        if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
            sqLiteDatabase.close();
        }
    }


    /**
     * The body is empty, so calling it reads no table and writes nothing to the log.
     */
    @Deprecated
    public void printTableRecords(String tableName) {
    }

    /**
     * As with printTableRecords, the empty body means the query is neither run nor printed.
     */
    @Deprecated
    public void printQueryRecords(String query) {
    }
}
