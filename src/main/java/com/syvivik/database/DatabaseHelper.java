/*
 * Keeps the app's SQLCipher-backed local database, edge.db, at schema version 139 through the base
 * SQLiteOpenHelper. On a fresh install onCreate hands table creation to RMSManager.createTables
 * and then adds the stock delete trigger. On an existing install onUpgrade enters a fall-through
 * switch at the stored version and runs every later step in order, so each case holds only the
 * changes that follow its own version. Most statements go through the private execSQL wrapper,
 * which prints and swallows SQLiteException so that one failing step, such as adding a column that
 * already exists, does not stop the rest; statements sent straight to db.execSQL let the exception
 * leave onUpgrade. Helper methods re-add columns in guarded blocks, fill the activity-to-store
 * mapping table from comma-separated ids, and create the trigger.
 */
package com.syvivik.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Extends SQLCipher's SQLiteOpenHelper, whose base class compares the version stored in the
 * database file with DATABASE_VERSION and calls onCreate for a file with no version, or onUpgrade
 * when the stored value is lower.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * File name handed to the base helper on construction; it is public, so code outside this
	 * class can name the same file without repeating the string.
	 */
	public static final String DATABASE_NAME = "edge.db";
	/**
	 * Target schema version. The highest case label in onUpgrade is 138, one below this value, and
	 * the only break of the fall-through sits at the end of that case, so a step for a higher
	 * version needs its own case placed before that break. Example: a stored version of 136 runs
	 * cases 136, 137 and 138 and then stops.
	 */
	private static final int DATABASE_VERSION = 139;

	private static final String TAG = DatabaseHelper.class.getCanonicalName();

	/**
	 * Opening is lazy: no database is touched here, and the base helper opens the file and runs
	 * onCreate or onUpgrade on the first request for a database handle.
	 */
	public DatabaseHelper(Context context) {
		// A null cursor factory makes the base helper use its default cursor type.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Runs only for a file with no stored version, so a new install gets its tables from
	 * RMSManager.createTables and none of the onUpgrade steps below; the columns those steps add
	 * reach a new install only through that method.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		RMSManager.createTables(db);
		// Must follow table creation, because SQLite refuses to create a trigger on a table that
		// does not exist yet; if it fails anyway, createTriggers prints the error and onCreate
		// still completes.
		createTriggers(db);
	}

	/**
	 * The entry point is chosen by oldVersion alone, and execution then falls through every later
	 * case until the break after case 138. Example: oldVersion 90 runs cases 90 through 138, which
	 * is 49 steps in a row, while oldVersion 138 runs only the last step.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Cases fall through so that every later migration step is applied as well
		switch (oldVersion) {

		// Steps for a database stored at version 1. Each added NOT NULL column carries a default
		// because SQLite refuses to add a NOT NULL column without a non-null default; existing
		// rows take that default, so every reason row already present reads sequence_id 0 and
		// every project reads unplanned_reason_mandatory 0.
		case 1:
			// Store address, city, planned store client code, reason sequence and unplanned reason columns
			execSQL("alter table tbl_stores add column store_address Text", db);
			execSQL("alter table tbl_stores add column city_name Text", db);
			execSQL("alter table tbl_planned_stores add column client_store_code text not null default '' ", db);
			execSQL("alter table tbl_reason add column sequence_id integer not null default 0", db);
			execSQL("alter table tbl_reason_temp add column sequence_id integer not null default 0", db);
			execSQL("alter table tbl_projects add column unplanned_reason_mandatory integer not null default 0", db);
			execSQL("alter table tbl_mearch_visit add column unplanned_reason_id integer not null default 0", db);

		// This case calls db.execSQL directly rather than the wrapper, so a failure here, such as
		// tbl_users_revision already existing (its create has no if not exists), throws
		// SQLiteException out of onUpgrade instead of being printed, and the remaining steps do
		// not run.
		case 2:
			// Serial number
			db.execSQL("create table if not exists tbl_each_unit_stock(_id integer primary key autoincrement, project_id integer not null, user_id integer not null, store_id integer not null, sku_id integer not null, serial_number text not null, created_Date long not null, trans_date_time long not null, gps_location text not null, gps_accuracy float not null, sales_for_today_status integer not null, reason_id integer not null default 0, sale_status integer not null default 0, sent_status_flag integer not null, mark_as_delete integer not null default 0);");
			// The trigger is created right after its table, since the trigger statement needs
			// tbl_each_unit_stock to exist; if the trigger is already present, the statement fails
			// inside createTriggers and is only printed.
			createTriggers(db);

			// tbl_users_revision has no primary key, so rows are told apart only by SQLite's
			// implicit rowid.
			db.execSQL("create table tbl_users_revision (user_id INTEGER NOT NULL,revision_type INTEGER NOT NULL,revision_id INTEGER NOT NULL );");

			// Existing summary sale rows read is_no_sale 0 from the default; this alter is also
			// unwrapped, so a duplicate column throws out of onUpgrade.
			db.execSQL("alter table tbl_summary_sales add column is_no_sale integer default 0");

		// Added columns default to 0, so every sales and demo row written before this step reads
		// trans_date_time 0 rather than a real timestamp.
		case 3:
			// Trans date time
			execSQL("alter table tbl_each_unit_sales add column trans_date_time long not null default 0", db);
			execSQL("alter table tbl_each_unit_sales_temp add column trans_date_time long not null default 0", db);
			// createTriggers runs a second time here; because its statement has no if not exists,
			// on an install that already passed case 2 it fails with the trigger already present,
			// the error is printed, and the existing trigger stays as it was.
			createTriggers(db);
			execSQL("alter table tbl_demo add column trans_date_time long not null default 0", db);
			execSQL("alter table tbl_demo_temp add column trans_date_time long not null default 0", db);

		// The signage create has if not exists and so is harmless when the table exists, but both
		// statements in this case bypass the wrapper, so any other SQLite error here leaves
		// onUpgrade.
		case 4:
			// Signage
			db.execSQL(" create table if not exists tbl_signage_status ( _id integer primary key autoincrement, signage_id integer not null, signage_status text not null, project_id integer not null, is_active integer not null); ");

			// Existing merchandising visit rows get signage_ids '' from the default; a column that
			// already exists makes this unwrapped alter throw.
			db.execSQL("alter table tbl_mearch_visit add column signage_ids text not null default '' ");

		// Each table that stores a location gets gps_accuracy with default -1, so every row
		// written before this step carries -1 in that column. All alters are wrapped, so an alter
		// on a table that does not exist, or on a column already present, only prints its error
		// and the next alter still runs.
		case 5:
			// GPS Accuracy column
			execSQL("alter table tbl_each_unit_sales add column gps_accuracy float not null default -1", db);
			execSQL("alter table tbl_each_unit_sales_temp add column gps_accuracy float not null default -1", db);

			execSQL("alter table tbl_summary_sales add column gps_accuracy float not null default -1", db);
			execSQL("alter table tbl_summary_sales_temp add column gps_accuracy float not null default -1", db);

			execSQL("alter table tbl_secondary_sales add column gps_accuracy float not null default -1", db);
			execSQL("alter table tbl_stock add column gps_accuracy float not null default -1", db);
			execSQL("alter table tbl_stock_temp add column gps_accuracy float not null default -1", db);
			execSQL("alter table tbl_demo add column gps_accuracy float not null default -1", db);
			execSQL("alter table tbl_demo_temp add column gps_accuracy float not null default -1", db);
			execSQL("alter table tbl_mearch_visit add column gps_accuracy float not null default -1", db);
			execSQL("alter table tbl_mearch_visit_pop add column gps_accuracy float not null default -1", db);
			execSQL("alter table tbl_mearch_visit_pop_temp add column gps_accuracy float not null default -1", db);

			execSQL("alter table tbl_attendance add column gps_accuracy float not null default -1", db);
			execSQL("alter table tbl_attendance_temp add column gps_accuracy float not null default -1", db);

			execSQL("alter table tbl_projects add column tolerance_value intger not null default 0", db);

		// The four label columns default to the fixed English strings shown, so every existing
		// project row reads 'Brand', 'Product Category', 'Product' and 'SKU'; show_all_skus is the
		// one flag here that starts at 1 instead of 0.
		case 6:
			// Brand, product category, product and SKU unit labels
			execSQL("alter table tbl_projects add column brands_label text not null default 'Brand' ", db);
			execSQL("alter table tbl_projects add column product_category_label text not null default 'Product Category' ", db);
			execSQL("alter table tbl_projects add column products_label text not null default 'Product' ", db);
			execSQL("alter table tbl_projects add column skus_label text not null default 'SKU' ", db);
			// show_all_skus default 1 means existing projects read this flag as set after the
			// upgrade, while the other flags added in this case read 0.
			execSQL("alter table tbl_projects add column show_all_skus integer not null default 1 ", db);

			// The norms tables are created straight through db.execSQL with if not exists, so an
			// existing table is left unchanged, with no error and no new columns.
			db.execSQL("create table if not exists tbl_available_norms(_id integer primary key autoincrement, project_id integer not null, store_id integer not null, store_code integer not null, sku_id integer not null, sku_code integer not null, norm_value integer not null, created_by integer not null, is_active integer not null);");

			db.execSQL("create table if not exists tbl_facing_norms(_id integer primary key autoincrement, project_id integer not null, store_id integer not null, store_code integer not null, sku_id integer not null, sku_code integer not null, facing_norm_value integer not null, valid_from text not null, valid_till text );");

			execSQL("alter table tbl_stores add column store_channel text not null default '' ", db);
			execSQL("alter table tbl_stores add column store_category text not null default '' ", db);
			execSQL("alter table tbl_stores add column store_classification text not null default '' ", db);

			// tbl_custom_store_attributes is created here with columns that cases 10, 56, 69, 110
			// and 114 add again; on a table built by this statement those later alters fail as
			// duplicate columns and are printed by execSQL, and the upgrade goes on.
			db.execSQL("create table if not exists tbl_custom_store_attributes(_id integer primary key autoincrement, project_id integer not null, store_id integer not null, custom_attribute_name text not null, custom_attribute_value text not null, custom_attribute_id integer not null, approval_required integer not null, value_type integer not null default 0, modify_flag integer not null default 0, sent_flag integer default 0,is_active integer not null);");

			// POP Quantity is Mandatory flag
			execSQL("alter table tbl_projects add column pop_quantity_mandatory integer not null default 0 ", db);

		// Follows the label pattern of case 6: existing projects read 'Channel', 'Category' and
		// 'Classification', and every existing pop row reads facing_posm 0.
		case 7:

			// Channel, Category and Classification label
			execSQL("alter table tbl_projects add column channel_label text not null default 'Channel' ", db);
			execSQL("alter table tbl_projects add column category_label text not null default 'Category' ", db);
			execSQL("alter table tbl_projects add column classification_label text not null default 'Classification' ", db);
			execSQL("alter table tbl_pop add column facing_posm integer not null default 0 ", db);

		// mobile_no is not null with an empty-string default, so existing stores read '' rather
		// than null, and send_low_stock_msg_to_distributor starts at 0 for every project.
		case 8:

			// Mobile No and SMS To Distributor flag
			execSQL("alter table tbl_stores add column mobile_no text not null default '' ", db);
			execSQL("alter table tbl_projects add column send_low_stock_msg_to_distributor integer not null default 0 ", db);

			// The activity, questionnaire, question and answer tables in this case use a plain
			// create through db.execSQL, so if any of them already exists SQLiteException leaves
			// onUpgrade at that statement and the rest of the upgrade does not run.
			// table_market_actvity is created with many columns that later cases add again, such
			// as once_day_activity, sequence, mandatory, ref_image_url_list and
			// group_in_one_tab_flag; on this table each of those later alters fails as a duplicate
			// and is printed.
			db.execSQL("create table table_market_actvity(activityId integer primary key , activity_code text not null, activity_name text not null, activity_status integer not null, store_map_flag integer not null, distributor_map_flag integer not null, store_ids text, distributor_ids text, project_id integer not null, questionnaire_id integer not null, activity_type integer not null, activity_start_date text not null, activity_end_date text not null, once_day_activity text not null, once_a_lifetime text not null, is_editable text not null, editable_days integer not null, sequence integer not null default 0, optional_activity integer not null default 0, mandatory integer not null default 0, activity_done_stores text, mapped_city_ids text, mapped_state_ids text, mapped_country_ids text, mapped_category_ids text, mapped_channel_ids text, mapped_classification_ids text, single_page_activity integer not null default 0, remove_done_stores integer not null default 0, color_required integer not null default 0, ref_image_url_list text, show_score_flag integer not null default 0, po_details_id integer not null, editable_option_val integer default 0, follow_up_act_code text, open_activity_on_flag integer not null default 0, app_button_label text, from_activity_approval_module integer, group_in_one_tab_flag integer not null default 0, show_last_submission_date integer not null); ");

			// When an insert leaves them out, store_activity_id defaults to -1 and sync_flag to 1;
			// the approver status columns default to 0 and their dates to ''.
			db.execSQL("create table table_store_market_actvity(_id integer primary key autoincrement, store_activity_id integer not null default -1, activity_id integer not null, store_id integer not null, distributor_id integer not null, user_id integer not null, store_activity_status integer not null, activity_date text not null, created_date text not null, edited_store_activity_id integer default 0, sync_flag integer not null default 1, mark_for_delete integer not null default 0, submitted_store_act_id integer default 0, parent_id integer default 0, gps_location text , asset_id integer default 0, gps_accuracy float, l1_approver_status integer default 0, l2_approver_status integer default 0, l3_approver_status integer default 0,l1_approver_date text default '',l2_approver_date text default '',l3_approver_date text default '' ); ");

			db.execSQL("create table table_questionaire(questionaire_id integer primary key , questionaire_name text not null, project_id integer not null, questionaire_type integer not null, from_activity_approval_module integer, is_active integer not null); ");

			// table_question already holds key_question, read_only, db_flag, document_type,
			// otp_flag, video_flag, numeric_flag, validation and isEditableFlag, so the later
			// cases that add those columns print duplicate-column errors on a table created here.
			db.execSQL("create table table_question(question_id integer primary key , item_code text not null, question_name text not null, questionaire_id integer not null, category_id integer not null, subcategory_id integer not null, question_type integer not null, project_id integer not null, question_score integer not null, mandatory_flag integer not null, answer_validation_type integer not null, comment_flag integer not null, upload_type_flag integer not null, question_sequence float not null, item_type integer not null, dep_ques_flag integer not null, dep_ques_count integer not null, dep_ques_id integer not null, dep_option_id integer not null, dep_choice_id integer not null, key_question integer not null, allow_browsing integer not null, input_min_value integer not null, input_max_value integer not null, read_only integer not null, db_flag integer not null, signatory_nam_flag integer not null, signatory_designation_flag integer not null, outlet_info_flag integer not null, document_type integer not null, otp_flag integer not null, video_flag integer not null, default_action text, numeric_flag integer not null, from_activity_approval_module integer, validation integer not null, isEditableFlag integer not null default 1);");

			db.execSQL("create table table_question_category(category_id integer primary key , category_name text not null, project_id integer not null, from_activity_approval_module integer, is_active integer not null); ");

			db.execSQL("create table table_question_subcategory(subcategory_id integer primary key , subcategory_name text not null, category_id integer not null , project_id integer not null, is_active integer not null); ");

			db.execSQL("create table table_answer_options(option_id integer primary key , question_id integer not null, option_text text not null, option_score integer not null, dep_ques_id integer not null, is_repetitive integer not null, from_activity_approval_module integer, option_config integer not null );");

			db.execSQL("create table table_answer_choices(choice_id integer primary key , question_id integer not null, choice_text text not null, choice_score integer not null, dep_ques_id integer not null); ");

			// Answers of the questions submitted by the user
			db.execSQL("create table table_complete_actvity(_id integer primary key autoincrement , complete_activity_id integer not null default -1 , project_id integer not null, store_acivity_id integer not null, local_store_acivity_id integer default 0, question_id integer not null, answer_id text , matrix_choice_id integer , remarks text default '' , matrix_option_id text default '' , rank_order_id integer , created_date text , user_comment text , parent_tabular_id integer default 0, from_activity_approval_module integer, gpsCoordinates text not null default '', sync_flag integer not null default 1); ");

		// Four attendance and duplicate-store settings, all integer not null with default 0, so
		// every existing project starts with them unset.
		case 9:
			// Restrict Attendance
			execSQL("alter table tbl_projects add column restrict_attendance_check integer not null default 0 ", db);
			execSQL("alter table tbl_projects add column tolerance_attendance_value integer not null default 0 ", db);
			execSQL("alter table tbl_projects add column duplicate_store_check integer not null default 0 ", db);
			execSQL("alter table tbl_projects add column duplicate_store_check_value integer not null default 0 ", db);

		// On an activity table created in case 8, once_day_activity already exists as a text
		// column, so this integer alter fails, is printed and leaves the text column in place; it
		// only adds the column on a table that lacks it.
		case 10:
			// Once day activity flag
			execSQL("alter table table_market_actvity add column once_day_activity integer not null default 0 ", db);

			execSQL("alter table tbl_custom_store_attributes add column custom_attribute_id integer not null default 0 ", db);

		// Existing campaigns all read sequence 0 and existing projects read
		// tag_distributor_add_store 0 from the defaults.
		case 11:
			execSQL("alter table tbl_campaine add column sequence integer not null default 0 ", db);
			execSQL("alter table tbl_projects add column tag_distributor_add_store integer not null default 0 ", db);

		// The document tables declare String as a column type. SQLite accepts any type name and
		// gives String numeric affinity, since it contains none of INT, CHAR, CLOB, TEXT, BLOB,
		// REAL, FLOA or DOUB; a value such as '42' is therefore stored as the integer 42.
		case 12:
			db.execSQL("create table if not exists tbl_project_documents_structure( primary_key integer primary key autoincrement, id integer not null, name String not null, parent_id integer not null, project_id integer not null, is_folder integer not null, physical_name String not null, parents String not null);");

			db.execSQL("create table if not exists tbl_store_documents( primary_key integer primary key autoincrement, id integer not null, name String not null, store_id integer not null, project_id integer not null, physical_name String not null);");

		// The consumption audit table is created with if not exists, but table_tabular_questions
		// uses a plain create through db.execSQL and throws out of onUpgrade if the table already
		// exists.
		case 13:
			// Consumption audit
			db.execSQL("create table if not exists tbl_campaign_consumption_audit( primary_key integer primary key autoincrement, campaign_id integer not null, campaign_name String not null, store_id integer not null, project_id integer not null, user_id integer null, pre_camp String null, on_camp String null, post_camp String null, plan_id integer null, created_date String null, gps_location String null, gps_accuracy float null, sent_flag int not null);");

			// Tabular questions
			db.execSQL("create table table_tabular_questions(tab_question_id integer primary key , question_id integer not null, tab_ques_text text not null, tab_ques_score integer not null, tab_ques_mandatory integer not null, tab_ques_input integer not null, tab_key_ques integer not null, tab_ques_active integer not null, tab_question_input_min_val integer not null, tab_question_input_max_val integer not null, tab_read_only integer not null, is_repetitive integer not null, from_activity_approval_module integer, validation integer not null); ");

			// table_complete_actvity as created in case 8 already has parent_tabular_id, so on
			// that table this alter fails as a duplicate and only prints.
			execSQL("alter table table_complete_actvity add column parent_tabular_id integer default 0 ", db);

		// Every activity and question alter in this case adds a column that the case 8 or case 13
		// create statements already contain, so on tables built there each one is printed as a
		// duplicate; they take effect only on a table that lacks the column.
		case 14:

			// Edit flag, once a lifetime in Activity
			execSQL("alter table table_store_market_actvity add column edited_store_activity_id integer default 0 ", db);
			execSQL("alter table table_tabular_questions add column tab_key_ques integer default 0 ", db);
			execSQL("alter table table_question add column key_question integer default 0 ", db);
			execSQL("alter table table_market_actvity add column once_a_lifetime integer default 0 ", db);
			execSQL("alter table table_market_actvity add column is_editable integer default 0 ", db);
			execSQL("alter table table_market_actvity add column editable_days integer default 0 ", db);

			execSQL("alter table tbl_projects add column show_last_stock integer not null default 0 ", db);
			execSQL("alter table tbl_projects add column quantity_label text not null default '' ", db);

			db.execSQL("create table if not exists tbl_last_stock(_id integer primary key autoincrement, project_id integer not null, user_id integer not null, store_id integer not null, sku_id integer not null, quantity integer not null, created_Date long not null, gps_location text not null, gps_accuracy float not null, plan_id integer not null, is_mark_for_delete integer not null, trans_date_time long not null, sent_status_flag integer not null);");

		// color_required defaults differ by table: 1 for tbl_campaine and 0 for
		// table_market_actvity, so existing campaigns and existing activities end up with opposite
		// values. The reason_id alter gives existing secondary sales 0.
		case 15:
			execSQL("alter table tbl_secondary_sales add column reason_id integer default 0 ", db);
			execSQL("alter table tbl_campaine add column color_required integer default 1 ", db);
			execSQL("alter table table_market_actvity add column color_required integer default 0 ", db);
			execSQL("alter table tbl_projects add column period_unfulfilled_order integer not null default 0 ", db);

			// Created directly with db.execSQL but guarded by if not exists. Its composite primary
			// key (store_id, order_number, project_id) rejects a second row with the same three
			// values, for example store 5, order 100 and project 2 inserted twice. The create
			// already holds cancel_remark, distributor_id, order_status and order_index, so the
			// cases 51, 62 and 106 alters on this table print duplicates.
			db.execSQL("CREATE TABLE IF NOT EXISTS tbl_order_fulfilment ( user_id INTEGER NOT NULL ,store_id INTEGER NOT NULL ,order_number INTEGER NOT NULL ,order_status INTEGER NOT NULL ,project_id INTEGER NOT NULL ,repotedDate TEXT ,distributor_name TEXT ,distributor_id INTEGER , cancel_remark TEXT ,created_Date LONG NOT NULL, date LONG NOT NULL, gps_location TEXT ,gps_accuracy FLOAT NOT NULL ,plan_id INTEGER NOT NULL ,cancel_fulfilled_ordered_flag INTEGER DEFAULT 0 ,online_flag INTEGER DEFAULT 0,sent_flag INTEGER NOT NULL ,order_index INTEGER NOT NULL ,PRIMARY KEY ( store_id,order_number,project_id ))");

			db.execSQL("CREATE TABLE IF NOT EXISTS tbl_order_fulfilment_sku (_id INTEGER PRIMARY KEY autoincrement, order_number INTEGER NOT NULL, sku_id INTEGER NOT NULL, sku_name TEXT NOT NULL, ordered_qty INTEGER NOT NULL, already_fulfilled_qty INTEGER ,fulfilled_qty INTEGER DEFAULT 0 ,sent_flag INTEGER DEFAULT 0 ,online_flag INTEGER DEFAULT 0 );");

			// Adding SKU price to sku table
			execSQL("alter table tbl_sku add column sku_price double not null default 0 ", db);
			execSQL("alter table tbl_secondary_sales add column order_number integer not null default 0 ", db);

		// tbl_multiple_pop_image is created here with fk_store_image_id and transaction_date
		// already present, so the case 26 and case 32 alters for those columns fail as duplicates
		// on this table and are printed; fileName_local in case 137 is the same.
		case 16:
			// POP
			execSQL("alter table tbl_projects add column multiple_pop_image integer not null default 0 ", db);
			execSQL("alter table tbl_projects add column highlight_image integer not null default 0 ", db);
			execSQL("alter table tbl_pop add column sku_data_capture integer not null default 0 ", db);

			db.execSQL("create table if not exists tbl_multiple_pop_image(_id integer primary key autoincrement, user_id integer not null, project_id integer not null, pop_id integer not null, store_id integer not null, image_id integer not null, image_date long not null, image_file text not null, gps text not null, gps_accuracy float not null, mark_for_delete integer not null, sent_flag integer not null, transaction_date text not null, fileName_local text,fk_store_image_id integer not null default 0);");

		// Both sales return tables use if not exists, so an upgrade that meets an existing table
		// leaves it and its rows untouched.
		case 17:
			// Sales return
			db.execSQL("create table if not exists tbl_sales_return(_id integer primary key autoincrement, user_id integer not null, project_id integer not null, store_id integer not null, plan_id integer not null, distributor_id integer not null, sku_id integer not null, quantity integer not null, is_mark_for_delete integer not null, isActive integer not null, server_pk integer not null, gps_location text not null, gps_accuracy float not null, created_Date long not null, date long not null, saleReturnMasterId integer , saleReturnSkuMasterId integer , sent_status_flag integer not null);");

			db.execSQL("create table if not exists tbl_sales_return_dynamic_fields_value(_id integer primary key autoincrement, primary_id integer not null, valueId integer not null, project_id integer not null, fieldId integer not null, fieldName text not null, fieldValue integer not null, isActive long not null, created_Date long , saleReturnMasterId integer , saleReturnSkuMasterId integer , sent_status_flag integer not null);");

		// start_date and end_date are text with an empty-string default, so existing pop rows hold
		// '' in both rather than a date.
		case 18:
			// POP start and end date
			execSQL("alter table tbl_pop add column start_date text not null default '' ", db);
			execSQL("alter table tbl_pop add column end_date text not null default '' ", db);

			// Suggested order quantity
			execSQL("alter table tbl_projects add column suggested_order_quantity integer not null default 0 ", db);

			// Primary sales
			db.execSQL("create table if not exists tbl_primary_dynamic_fields_value(_id integer primary key autoincrement, field_id integer not null, primary_id integer not null, field_value text not null, field_label text not null, created_Date long not null, project_id integer not null, type integer not null, sent_status_flag integer not null);");

			// tbl_primary_sale is created with price_type, price, store_id and order_code, so the
			// case 47 and case 101 alters for those columns fail as duplicates on this table and
			// are printed.
			db.execSQL("create table if not exists tbl_primary_sale(_id integer primary key autoincrement, project_id integer not null, user_id integer not null, quantity integer not null, sku_id integer not null, distributor_id integer not null, created_Date long not null, gps_location text not null, gps_accuracy float not null, is_no_sale integer not null, is_mark_for_delete integer not null, server_pk integer not null, saleReturnMasterId integer , saleReturnSkuMasterId integer , sent_status_flag integer not null, price double default 0, price_type int default 0, store_id int default 0, order_code long default 0 );");

			db.execSQL("create table if not exists tbl_suggested_quantity(_id integer primary key autoincrement, projectId integer not null, storeId integer not null, distributorId integer not null, skuId integer not null, activeStatus integer not null, suggestedQuantity integer not null, fromDate text not null, toDate text not null);");

		case 19:
			// All POSM mandatory
			execSQL("alter table tbl_projects add column all_posm_mandatory integer not null default 0 ", db);

			// Mandatory menu id in tbl_projects
			execSQL("alter table tbl_projects add column mandatory_menu_id integer not null default 0 ", db);

			// The primary key spans project_id, store_id, distributor_id and invoice_id, so the
			// same invoice id can be stored once for each combination of project, store and
			// distributor; this create also bypasses the wrapper.
			db.execSQL("CREATE TABLE IF NOT EXISTS tbl_invoice_collection ( user_id INTEGER NOT NULL ,project_id INTEGER NOT NULL ,store_id INTEGER NOT NULL ,distributor_id INTEGER NOT NULL ,plan_id integer not null, invoice_id INTEGER NOT NULL ,invoice_number INTEGER NOT NULL ,invoice_date LONG ,amount DOUBLE NOT NULL ,amount_received DOUBLE NOT NULL ,amount_outstanding DOUBLE NOT NULL ,created_Date LONG NOT NULL, date LONG NOT NULL, payment_mode TEXT, cheque_number TEXT, cheque_date LONG, gps_location TEXT ,gps_accuracy FLOAT NOT NULL ,online_flag INTEGER NOT NULL,sent_status_flag INTEGER NOT NULL,PRIMARY KEY (project_id,store_id,distributor_id,invoice_id))");
		// already_fulfilled_qty is already in the case 15 create of tbl_order_fulfilment_sku, so
		// on that table the alter prints a duplicate; existing secondary sales read
		// mark_by_phone_flag 0.
		case 20:
			// Already fulfilled quantity
			execSQL("alter table tbl_order_fulfilment_sku add column already_fulfilled_qty integer", db);
			execSQL("alter table tbl_secondary_sales add column mark_by_phone_flag integer default 0", db);

		case 21:
			db.execSQL("create table if not exists tbl_distributor_stock_qty(_id integer primary key autoincrement, project_id integer not null, sku_id integer not null, distributor_id integer not null, stock_quantity integer not null);");

		// tbl_product_expire_stock is created with exp_month, mfg_month and primary_id, so the
		// case 47 and case 96 alters for those columns fail as duplicates on this table and are
		// printed.
		case 22:
			/* Product expire stock */
			db.execSQL("create table if not exists tbl_product_expire_stock(_id integer primary key autoincrement, project_id integer not null, user_id integer not null, quantity integer not null, sku_id integer not null, store_id integer not null, plan_id integer not null, created_Date long not null, product_expire_date long not null, gps_location text not null, gps_accuracy float not null, is_no_sale integer not null, is_mark_for_delete integer not null, trans_date_time long not null, sent_status_flag integer not null,exp_month text,mfg_month text,primary_id integer not null);");

			// Product expiry period in tbl_projects
			execSQL("alter table tbl_projects add column product_expiry_period integer not null default 0 ", db);

		case 23:
			/* Store gps is mandatory */
			execSQL("alter table tbl_projects add column store_gps_mand integer not null default 0 ", db);

		// optional_activity is already in the case 8 activity create, so that alter prints a
		// duplicate there; existing projects read allowed_days_for_future_attendance 0 and
		// existing attendance rows read future_flag 0.
		case 24:
			// Transaction date in tbl_campaine_store
			execSQL("alter table tbl_campaine_store add column transaction_date text not null default '' ", db);

			execSQL("alter table table_market_actvity add column optional_activity integer not null default 0", db);
			// Allowed days for future attendance in tbl_projects
			execSQL("alter table tbl_projects add column allowed_days_for_future_attendance integer not null default 0 ", db);
			// Future flag in tbl_attendance
			execSQL("alter table tbl_attendance add column future_flag integer not null default 0 ", db);

		// tbl_prices is created with if not exists; every row must supply parameters_status, which
		// is text not null with no default. The store id columns added below read 0 on existing
		// stores.
		case 25:
			/* Product Price table */
			db.execSQL("create table if not exists tbl_prices(_id integer primary key autoincrement, project_id integer not null, user_id integer not null, distributor_price double not null, mrp double not null, sku_start_date long not null, sku_id integer not null, retailer_price double not null, sku_end_date long not null, state_id integer not null, channel_id integer not null, classification_id integer not null, category_id integer not null, parameters_status text not null);");

			// Project table for price type
			execSQL("alter table tbl_projects add column price_type integer not null default 0 ", db);

			// Channel, Classification, Category, State - Store Table
			execSQL("alter table tbl_stores add column store_channel_Id integer not null default 0 ", db);
			execSQL("alter table tbl_stores add column storeCategory_id integer not null default 0 ", db);
			execSQL("alter table tbl_stores add column store_classification_id integer not null default 0 ", db);
			execSQL("alter table tbl_stores add column state_id integer not null default 0 ", db);
			// Scheme tables
			db.execSQL("CREATE TABLE IF NOT EXISTS tbl_scheme ( _id integer primary key autoincrement, scheme_id int not null, scheme_code int not null, scheme_name text, scheme_desc text, start_date long not null, end_date long not null, is_active int not null, scheme_type int not null, reward_type int not null, threshold int not null, project_id int not null, hierarchy_level int not null, percentage int not null )");

			// tbl_scheme_detail, tbl_scheme_store and tbl_scheme_hierarchy have no primary key, so
			// identical rows are all accepted and are told apart only by the implicit rowid.
			db.execSQL("CREATE TABLE IF NOT EXISTS tbl_scheme_detail(scheme_id int not null, discount_data int not null, discount_type int not null)");

			db.execSQL("CREATE TABLE IF NOT EXISTS tbl_scheme_store(scheme_id int not null, store_id int not null)");

			db.execSQL("CREATE TABLE IF NOT EXISTS tbl_scheme_hierarchy(brand_id int not null, product_cat_id int not null, product_id int not null, sku_id int not null, scheme_id int not null, reward_type int not null)");

		// The tbl_multiple_pop_image alter duplicates the case 16 create and prints on tables
		// built there; existing visit and pop rows read fk_store_image_id 0.
		case 26:
			// Merchandising - outlet image reference
			execSQL("alter table tbl_mearch_visit add column store_image_id integer not null default 0 ", db);
			execSQL("alter table tbl_mearch_visit_pop add column fk_store_image_id integer not null default 0 ", db);
			execSQL("alter table tbl_mearch_visit_pop_temp add column fk_store_image_id integer not null default 0 ", db);
			execSQL("alter table tbl_multiple_pop_image add column fk_store_image_id integer not null default 0 ", db);
			// preference_table has no unique constraint on preference_key, so nothing at the
			// schema level stops two rows with the same key.
			db.execSQL("create table if not exists preference_table(_id integer primary key autoincrement, preference_key text not null, preference_value text not null, created_on text not null, updated_on text not null);");
			// sequence is already in the case 8 activity create; this alter only adds it on a
			// table that lacks the column.
			execSQL("alter table table_market_actvity add column sequence integer not null default 0 ", db);

		// merchandising_visit_campaign is created here with transaction_date and
		// fk_store_image_id, so the case 32 transaction_date alter on it fails as a duplicate and
		// is printed.
		case 27:
			db.execSQL("create table if not exists merchandising_visit_campaign(_id integer primary key autoincrement, user_id integer not null, project_id integer not null, plan_id integer not null, campaign_id integer not null, created_date long not null, reason_id integer not null, store_id integer not null, mark_for_delete integer not null, gps text not null, gps_accuracy float not null, sent_flag integer not null, transaction_date text not null, fk_store_image_id integer not null default 0);");
			// Campaign id in tbl_reason
			execSQL("alter table tbl_reason add column campaign_id integer not null default 0", db);

			// Default values for attendance status
			execSQL("alter table tbl_attendance_status add column project_id integer not null default 0", db);
			execSQL("alter table tbl_attendance_status add column present_flag integer not null default 0", db);
			execSQL("alter table tbl_attendance_status add column future_attendance integer not null default 0", db);
			execSQL("alter table tbl_attendance_status add column sign_out integer not null default 0", db);

			// These updates must follow the four alters above: each one sets a new flag for fixed
			// attendance_id values, and if its alter had failed, the update would name a missing
			// column and only print. Example: after this step the row with attendance_id 7 reads
			// sign_out 1, while every row not named in any list keeps 0 in all three flags.
			execSQL("UPDATE tbl_attendance_status SET sign_out = 1 WHERE attendance_id  = 7", db);
			execSQL("UPDATE tbl_attendance_status SET present_flag = 1 WHERE attendance_id IN (1,9,10,11,13,14)", db);
			execSQL("UPDATE tbl_attendance_status SET future_attendance = 1 WHERE attendance_id IN (3,5,6)", db);
			execSQL("alter table tbl_stock add column reason_id integer default 0 ", db);

		// image_mandatory is added with 0 and then set to 1 for the same id list that case 27 uses
		// for present_flag; the update depends on the alter having succeeded first.
		case 28:
			// Default values for attendance status
			execSQL("alter table tbl_attendance_status add column image_mandatory integer not null default 0", db);
			execSQL("UPDATE tbl_attendance_status SET image_mandatory = 1 WHERE attendance_id IN (1,9,10,11,13,14)", db);

		case 29:
			// No stock flag in tbl_stock
			execSQL("alter table tbl_stock add column is_no_stock integer default 0 ", db);


		// tbl_user_hierarchy is created with direct_reportee_flag, up_hierarchy_flag,
		// down_hierarchy_flag and role_id, so the case 127 alters for those columns fail as
		// duplicates on this table and are printed.
		case 30:
			db.execSQL("CREATE TABLE IF NOT EXISTS tbl_user_hierarchy ( user_id INTEGER NOT NULL ,h_user_id INTEGER NOT NULL ,project_id INTEGER NOT NULL ,first_name TEXT ,middle_name TEXT ,last_name TEXT ,mobile TEXT ,direct_reportee_flag INTEGER NOT NULL ,up_hierarchy_flag INTEGER NOT NULL ,down_hierarchy_flag INTEGER NOT NULL ,role_id INTEGER NOT NULL )");


			// Attendance Table
			execSQL("alter table tbl_attendance add column team_attendance_flag integer default 0", db);
			execSQL("alter table tbl_attendance add column selected_users text default ''", db);
			execSQL("alter table tbl_attendance add column removed_users text default ''", db);
			execSQL("alter table tbl_attendance add column date text default ''", db);

		// The guard lets the rebuild run only when the upgrade starts at exactly 31; an upgrade
		// that entered at a lower case falls through here with a smaller oldVersion and skips the
		// block. The steps have to stay in this order: the rename frees the name, the create makes
		// the new layout, the insert copies rows, and the drop removes the renamed table.
		case 31:
			if (oldVersion == 31) {
				// Recreate the attendance table through a temporary copy
				execSQL("alter table tbl_attendance RENAME TO tbl_attendance_temp", db);
				// The new layout already includes columns that later cases add to tbl_attendance,
				// such as previous_date, the remarks columns, signout_flag, validation_percentage,
				// is_attendance_summary, attendance_DateAsPerTimeZone and the nearest and out
				// store columns, so after this rebuild each of those alters prints a duplicate.
				execSQL("create table if not exists tbl_attendance(_id integer primary key autoincrement, project_id integer not null, user_id integer not null, attendance_status_id integer not null, user_img text not null, created_Date long not null, attendance_DateTime long not null, attendance_DateAsPerTimeZone text , gps_location text not null, gps_accuracy float not null, future_flag integer not null default 0, signout_flag integer not null default 0, team_attendance_flag integer not null default 0, selected_users text , removed_users text , date text , previous_date text ,attendance_remarks text ,signout_remarks text ,validation_percentage integer not null default 0, sent_status_flag integer not null ,nearest_store_id integer not null default 0,nearest_store_gps text not null default 0,distance_to_store float not null default 0,out_store_id integer ,out_store_gps text ,out_store_distance float ,is_attendance_summary integer default 0);", db);

				// Only the listed columns are copied. _id is not among them, so copied rows
				// receive new autoincrement ids; date is written as '' for every row; and columns
				// not listed take their defaults or null.
				execSQL("Insert INTO tbl_attendance (project_id, user_id, attendance_status_id, user_img, created_date, attendance_DateTime, gps_location, gps_accuracy, sent_status_flag, future_flag, team_attendance_flag, selected_users, removed_users, date) SELECT project_id, user_id, attendance_status_id, user_img, created_date, attendance_DateTime, gps_location, gps_accuracy, sent_status_flag, future_flag, team_attendance_flag, selected_users, removed_users, '' as date FROM tbl_attendance_temp ", db);


				execSQL("DROP table tbl_attendance_temp", db);
			}
		// secondary_available_norms has the same columns as tbl_available_norms from case 6 and
		// goes through the wrapper with if not exists.
		case 32:
			execSQL("create table if not exists secondary_available_norms(_id integer primary key autoincrement, project_id integer not null, store_id integer not null, store_code integer not null, sku_id integer not null, sku_code integer not null, norm_value integer not null, created_by integer not null, is_active integer not null);", db);

			execSQL("alter table tbl_projects add column show_all_secondary_sku integer not null default 0 ", db);

			// Min/max value
			execSQL("alter table table_question add column input_min_value integer not null default 0", db);
			// The question min and max columns already exist on tables created in cases 8 and 13,
			// so there these alters print duplicates; on a table that lacks them, existing
			// questions read 0 for both bounds.
			execSQL("alter table table_question add column input_max_value integer not null default 0", db);
			execSQL("alter table table_tabular_questions add column tab_question_input_min_val integer not null default 0", db);
			execSQL("alter table table_tabular_questions add column tab_question_input_max_val integer not null default 0", db);

			// Transaction date
			execSQL("alter table tbl_mearch_visit add column transaction_date text not null default '' ", db);
			execSQL("alter table tbl_mearch_visit_pop add column transaction_date text not null default '' ", db);
			execSQL("alter table tbl_multiple_pop_image add column transaction_date text not null default '' ", db);
			execSQL("alter table merchandising_visit_campaign add column transaction_date text not null default '' ", db);


			// Signage
			execSQL("alter table tbl_projects add column signage_tracking integer not null default 0 ", db);
			execSQL("alter table tbl_projects add column no_store_front_image integer not null default 0 ", db);

			// Notification created date
			execSQL("alter table tbl_notify add column created_Date text not null default ''", db);

			// Summary sale quantity
			execSQL("alter table tbl_projects add column max_order_quantity_summary_sale integer not null default 0", db);
			execSQL("alter table tbl_projects add column min_order_quantity_summary_sale integer not null default 0", db);
			execSQL("alter table tbl_projects add column summary_sale_quantity_flag integer not null default 0", db);


		// Sets show_all_secondary_sku to 1 on every project row, since there is no where clause.
		// Because case 32 added the column with default 0, an install passing both cases ends with
		// 1 on its existing projects, while rows inserted afterwards still default to 0.
		case 33:
			execSQL("UPDATE tbl_projects SET show_all_secondary_sku = 1 ", db);


		// tl_planned_stores is created through the wrapper with if not exists and already holds
		// the store, assignment, id and contact columns, so the alters on it in cases 56, 118 and
		// 126 fail as duplicates and are printed.
		case 34:
			// Planned store table
			execSQL("create table if not exists tl_planned_stores(_id integer primary key autoincrement, plan_id integer not null, plan_date text not null, project_id integer not null, user_id integer not null, store_id integer not null, user_store_assign_id integer not null, client_store_code text not null, store_code long not null, pincode text , gst_number text , image_path text , store_distance text , store_address text , store_gps text , city text , store_channel text not null, store_category text not null, store_classification text not null, store_channel_id integer not null, store_classification_id integer not null, store_category_id integer not null, store_state_id integer not null, assigned_user_email text , store_email text , mobile_no text , owner_name text , store_name text , assigned_user_id integer , assigned_user_name text );", db);

			execSQL("alter table tbl_projects add column secondary_sale_email integer not null default 0", db);
			execSQL("alter table table_question add column read_only integer not null default 0", db);
			execSQL("alter table table_tabular_questions add column tab_read_only integer not null default 0", db);

			// SKU classification
			execSQL("alter table tbl_sku add column sku_classification_id integer not null default 0", db);
			execSQL("alter table tbl_sku add column sku_classification_name text not null default ''", db);


		// secondary_sale_email is also the name of the tbl_projects flag column added in case 34;
		// here it names a table holding ids and a created_date.
		case 35:
			execSQL("create table if not exists secondary_sale_email(_id integer primary key autoincrement, project_id integer not null, store_id integer not null, distributor_id integer not null, user_id integer not null, created_date text not null);", db);


		// detect_gps defaults to 1, so every existing user reads it as set, while user_profile
		// defaults to ''.
		case 36:
			execSQL("alter table tbl_attendance_status add column restrict_attendance integer not null default 0", db);
			execSQL("alter table tbl_users add column detect_gps integer not null default 1", db);
			execSQL("alter table tbl_users add column user_profile text not null default ''", db);

			// tbl_last_secondary_sale has no primary key and already includes
			// order_capture_by_phone, which case 102 adds again and prints as a duplicate.
			execSQL("create table if not exists tbl_last_secondary_sale(secondary_sale_id integer not null, project_id integer not null, user_id integer not null, store_id integer not null, distributor_id integer not null, sku_id integer not null, quantity integer not null, created_Date long not null, gps_location text not null, value double default 0, gps_accuracy float not null,order_capture_by_phone integer not null );", db);
			execSQL("alter table tbl_secondary_sales add column price_type integer not null default 0", db);
			execSQL("alter table tbl_secondary_sales add column sku_price double not null default 0", db);

		// sent_flag on tbl_users defaults to 1, so existing users read it as set; mobile defaults
		// to ''.
		case 37:
			/* Sent flag and mobile in User table */
			execSQL("alter table tbl_users add column sent_flag integer not null default 1", db);
			execSQL("alter table tbl_users add column mobile text not null default ''", db);

			// League Board
			db.execSQL("create table if not exists tbl_level(_id integer primary key autoincrement, level_id integer not null, level_sequence integer not null, geo_level_id integer not null, geo_level_name text not null, is_default integer not null, no_of_rows integer not null);");

			db.execSQL("create table if not exists tbl_rank_user(_id integer primary key autoincrement, rank integer not null, period integer not null, user_name text not null, level long not null, user_image text not null, score long not null, current_user integer not null);");

			db.execSQL("create table if not exists tbl_lb_parameters(_id integer primary key autoincrement, param_name text not null, period integer not null, topScore long not null, level long not null, score long not null);");

		// activity_done_stores is in the case 8 create, so on that table this alter prints a
		// duplicate; elsewhere existing activities read ''.
		case 38:
			execSQL("alter table table_market_actvity add column activity_done_stores text not null default ''", db);

		// Each master table pairs an id from the data with project_id and its own autoincrement
		// _id; none has a unique constraint on that id, so inserting the same list twice stores
		// every entry twice.
		case 39:
			// Country, state, city, channel, category and classification master tables
			db.execSQL("create table if not exists tbl_country(_id integer primary key autoincrement, country_id integer not null, country_name text not null, project_id integer not null);");
			db.execSQL("create table if not exists tbl_state(_id integer primary key autoincrement, state_id integer not null, state_name text not null, country_id integer not null, project_id integer not null);");
			db.execSQL("create table if not exists tbl_city(_id integer primary key autoincrement, city_id integer not null, city_name text not null, state_id integer not null, project_id integer not null);");
			db.execSQL("create table if not exists tbl_channel(_id integer primary key autoincrement, channel_id integer not null, channel_name text not null, project_id integer not null);");
			db.execSQL("create table if not exists tbl_category(_id integer primary key autoincrement, category_id integer not null, category_name text not null, project_id integer not null);");
			db.execSQL("create table if not exists tbl_classification(_id integer primary key autoincrement, classification_id integer not null, classification_name text not null, project_id integer not null);");
			// Custom attributes master table
			db.execSQL("create table if not exists tbl_custom_attributes(_id integer primary key autoincrement, attribute_id integer not null, attribute_name text not null, value_id integer not null, value_name text not null, for_parent integer not null, allow_modification integer not null, value_type integer not null default 0, min_val double not null default 0, max_val double not null default 0, mandatory integer default 0, project_id integer not null, applicable_for_parent integer default 0, required_during_addition_through_app integer default 0);");

			// Store Table: approval required flag, postal code, owner name and store email
			execSQL("alter table tbl_stores add column approval_required integer not null default 0", db);
			execSQL("alter table tbl_stores add column postal_code text not null default ''", db);
			execSQL("alter table tbl_stores add column owner_name text not null default ''", db);
			execSQL("alter table tbl_stores add column store_email text not null default ''", db);


			// Project Table: approval flag for new stores and min match percentage
			execSQL("alter table tbl_projects add column approval_required_add_store integer not null default 0", db);
			execSQL("alter table tbl_projects add column min_match_percentage integer not null default 0", db);
			// Project Table: planned and unplanned labels
			execSQL("alter table tbl_projects add column planned_label text not null default 'Planned'", db);
			execSQL("alter table tbl_projects add column unplanned_label text not null default 'Unplanned'", db);
		// allow_zero_quantity defaults to 1 while gps_mand_trans defaults to 0, so existing
		// projects start with the first flag set and the second unset.
		case 40:
			// Transaction GPS mandatory
			execSQL("alter table tbl_projects add column gps_mand_trans integer not null default 0", db);
			// Allow zero quantity
			execSQL("alter table tbl_projects add column allow_zero_quantity integer not null default 1", db);

		// The sync, status, badge and parent outlet tables use if not exists and do not throw when
		// present, unlike the plain create of the mapping table later in this case.
		case 41:
			db.execSQL("create table if not exists tbl_project_sync(project_sync_id integer primary key autoincrement, user_id integer not null, project_id integer not null, date_sync integer, date_sync_value text, periodic_sync integer, periodic_sync_value text, effective_from text, notify_sync integer, notify_sync_value text, created_on text, updated_on text );");

			db.execSQL("create table if not exists tbl_active_inactive_status(id integer primary key autoincrement, project_inactive_date String , user_id integer not null, project_id integer not null, project_name text not null, project_inactive_status integer not null, user_assign_status integer not null, created_on long not null, user_assign_inactive_date String );");

			db.execSQL("create table if not exists tbl_badge_set(_id integer primary key autoincrement, user_id long not null, project_id long not null, set_id long not null, set_name String not null, start_date String not null, end_date String not null, created_date long not null) ");

			db.execSQL("create table if not exists tbl_badges(_id integer primary key autoincrement, user_id long not null, project_id long not null, set_id long not null, group_id long not null, group_name text not null, storage_dir text not null, badge_id long , badge_name String , badge_icon String , badge_color_code String , badge_color_name String , created_date long not null) ");

			execSQL("alter table tbl_projects add column badge_set_label text not null default ''", db);

			db.execSQL("create table if not exists parent_outlet(id integer primary key autoincrement, parent_id integer not null, parent_name text not null, parent_code integer not null, parent_client_code integer not null, parent_project_id integer not null, parent_city_id integer not null, parent_email text not null, parent_gps text not null, parent_mobile text not null, parent_address text not null);");

			// Store Table
			execSQL("alter table tbl_stores add column parent_id integer not null default 0", db);
			// Project: parent outlet flag and label
			execSQL("alter table tbl_projects add column show_parent_outlet integer not null default 0", db);
			execSQL("alter table tbl_projects add column parent_outlet_label text not null default 'Outlet'", db);
			// Project: modify store details based on approval only
			execSQL("alter table tbl_projects add column modify_outlet_approval integer not null default 0", db);

			// Merchandising store details
			execSQL("alter table tbl_store_image_and_gps add column store_name text not null default ''", db);
			execSQL("alter table tbl_store_image_and_gps add column store_address text not null default ''", db);
			execSQL("alter table tbl_store_image_and_gps add column store_email text not null default ''", db);
			execSQL("alter table tbl_store_image_and_gps add column store_mobile text not null default ''", db);
			execSQL("alter table tbl_store_image_and_gps add column owner_name text not null default ''", db);
			execSQL("alter table tbl_store_image_and_gps add column store_modify integer not null default 0", db);
			execSQL("alter table tbl_store_image_and_gps add column approval_required integer not null default 0", db);

			// Activity store mapping table
			db.execSQL("create table table_market_activity_store_mapping(id integer primary key , activity_id integer not null, store_id integer not null, from_activity_approval_module long not null, project_id integer not null); ");


			// Fill activity store mapping from the market activity table
			updateActivityStoreMappingTable(db);

		// Existing dynamic field values read type 0.
		case 42:
			execSQL("alter table tbl_project_dynamic_fields_value add column type integer not null default 0", db);

		case 43:
			// Last stock flag in project dynamic data
			execSQL("alter table tbl_project_dynamic_fields_value add column last_stock integer not null default 0", db);

		case 44:
			// GST number
			execSQL("alter table tbl_stores add column gst_number text default ''", db);


		// for_parent is already in the case 39 custom attributes create, so that alter prints a
		// duplicate there; existing stores read created_date ''.
		case 45:
			// Parent channel, parent category and parent classification flags
			execSQL("alter table tbl_projects add column parent_channel integer not null default 0", db);
			execSQL("alter table tbl_projects add column parent_category integer not null default 0", db);
			execSQL("alter table tbl_projects add column parent_classification integer not null default 0", db);
			// Parent flag for custom attribute
			execSQL("alter table tbl_custom_attributes add column for_parent integer not null default 0", db);
			// Store created date
			execSQL("alter table tbl_stores add column created_date text default ''", db);

		// tbl_joint_call is created with store_id and tbl_joint_call_detail with joint_id and
		// rh_name, so the case 69 alters for those columns fail as duplicates on these tables and
		// are printed.
		case 46:
			// Joint call
			db.execSQL("create table if not exists tbl_joint_call_mapping(_id integer primary key autoincrement, joint_id integer not null, rh_name text not null, user_id integer not null, project_id integer not null);");

			db.execSQL("create table if not exists tbl_joint_call(_id integer primary key autoincrement, joint_id integer not null, user_id integer not null, project_id integer not null, rh_name text not null, in_time text not null, out_time text not null, image text null, gps text null, gps_accuracy float null, created_date text not null, sent_flag integer, store_id integer not null);");


			db.execSQL("create table if not exists tbl_joint_call_detail(_id integer primary key autoincrement, joint_call_id integer not null, store_id integer not null, joint_id text , rh_name text);");

		case 47:
			// Client user code
			execSQL("alter table tbl_users add column user_code integer default 0", db);

			// These four project flags and the user_code column all default to 0 for existing
			// rows.
			execSQL("alter table tbl_projects add column gst_mandatory_flag integer not null default 0", db);
			execSQL("alter table tbl_projects add column price_type_secondary_flag integer not null default 0", db);
			execSQL("alter table tbl_projects add column price_type_primary_flag integer not null default 0", db);
			execSQL("alter table tbl_projects add column highlight_image_sec_sale_custom_field integer not null default 0", db);

			// Price type and price columns for sales tables
			execSQL("alter table tbl_demo add column price_type integer not null default 0", db);
			execSQL("alter table tbl_demo add column price double not null default 0", db);
			execSQL("alter table tbl_summary_sales add column price_type integer not null default 0", db);
			execSQL("alter table tbl_summary_sales add column price double not null default 0", db);
			execSQL("alter table tbl_each_unit_sales add column price_type integer not null default 0", db);
			execSQL("alter table tbl_each_unit_sales add column price double not null default 0", db);
			execSQL("alter table tbl_primary_sale add column price_type integer not null default 0", db);
			execSQL("alter table tbl_primary_sale add column price double not null default 0", db);
			// primary_id is already in the case 22 create of tbl_product_expire_stock, so on that
			// table this alter prints a duplicate.
			execSQL("alter table tbl_product_expire_stock add column primary_id integer not null default 0", db);

		case 48:
			// Min max for dynamic fields
			execSQL("alter table tbl_dynamic_fields add column min_number double not null default 0", db);
			execSQL("alter table tbl_dynamic_fields add column max_number double not null default 0", db);


			// Mandatory menu first in tbl_projects
			execSQL("alter table tbl_projects add column mandatory_menu_first integer not null default 0", db);
			// City id in store
			execSQL("alter table tbl_stores add column city_id integer not null default 0", db);

			execSQL("alter table tbl_menus add column market_visit_menu integer not null default 0", db);
			execSQL("alter table tbl_menus add column menu_sequence integer not null default 0", db);
			execSQL("alter table tbl_menus add column menu_mandatory integer not null default 0", db);
			execSQL("alter table tbl_menus add column menu_rule_applicable integer not null default 0", db);
			// menu_store_list is the one column in this group that defaults to null; the other
			// menu columns read 0 on existing menus.
			execSQL("alter table tbl_menus add column menu_store_list text default null", db);

			db.execSQL("create table if not exists tbl_menu_mapping(_id integer primary key autoincrement, menu_id integer not null, project_id integer not null, channel_id integer not null, category_id integer not null, classification_id integer not null, city_id integer not null, state_id integer not null, country_id integer not null, combination_type integer not null);");

		case 49:
			// Mandatory Activities
			execSQL("alter table table_market_actvity add column mandatory integer not null default 0", db);

		// value_type, min_val and max_val are already in the case 39 custom attributes create, so
		// these alters print duplicates there; tbl_user_distributor is created with if not exists
		// and already has the distributor detail columns that cases 54 and 105 add.
		case 50:

			execSQL("alter table tbl_custom_attributes add column value_type integer not null default 0", db);
			execSQL("alter table tbl_custom_attributes add column min_val double not null default 0", db);
			execSQL("alter table tbl_custom_attributes add column max_val double not null default 0", db);


			// User distributor table
			db.execSQL("create table if not exists tbl_user_distributor(_id integer primary key autoincrement, distributor_id integer not null, distributor_code integer not null, distributor_name text not null, project_id integer not null, gps text null, client_dist_code text, owner_name text, address text, mobile text, city_id integer, city_name text ); ");

		// matrix_option_id is already in the case 8 table_complete_actvity create; where it is
		// new, it is nullable with '' for existing rows. enable_pop_quantity, enable_pop_comment
		// and store_sorting_flag default to 1, the other project flags to 0.
		case 51:
			// Single Page Activity
			execSQL("alter table table_market_actvity add column single_page_activity integer not null default 0", db);
			execSQL("alter table table_market_actvity add column remove_done_stores integer not null default 0", db);
			execSQL("alter table table_complete_actvity add column matrix_option_id text null default ''", db);
			execSQL("alter table tbl_projects add column send_order_client integer not null default 0", db);
			execSQL("alter table tbl_projects add column market_visit_label text not null default 'Market Visit'", db);

			// Show or hide quantity and comment fields in pop details
			execSQL("alter table tbl_projects add column enable_pop_quantity integer not null default 1", db);
			execSQL("alter table tbl_projects add column enable_pop_comment integer not null default 1", db);

			// Order status
			execSQL("alter table tbl_secondary_sales add column order_status integer not null default 0", db);
			execSQL("alter table tbl_order_fulfilment add column order_status integer not null default 0", db);

			// order_status alters: the tbl_order_fulfilment one duplicates the case 15 create and
			// prints; existing secondary sales read 0.
			execSQL("alter table tbl_projects add column last_visit_history integer not null default 0", db);
			execSQL("alter table tbl_projects add column store_sorting_flag integer not null default 1", db);


		// focused_sku reads 0 on existing SKUs and the label reads 'Non Market Fos Activity' on
		// existing projects.
		case 52:
			execSQL("alter table tbl_projects add column non_market_fos_label text not null default 'Non Market Fos Activity'", db);
			// Focused SKU
			execSQL("alter table tbl_sku add column focused_sku integer not null default 0", db);

			// tbl_inbound_revision_master is a plain create through db.execSQL with no primary
			// key; it throws out of onUpgrade if the table already exists.
			db.execSQL("create table tbl_inbound_revision_master (master_id INTEGER NOT NULL,project_ids TEXT NOT NULL,revision_id INTEGER NOT NULL,user_specific INTEGER NOT NULL,revision INTEGER NOT NULL );");

		// tbl_random_scheduled_attendance is created with notification_time, so the case 74 alter
		// fails as a duplicate on it; the effective_from alter on tbl_project_sync at the end of
		// this case likewise duplicates the case 41 create.
		case 53:
			// Random attendance
			db.execSQL("create table if not exists tbl_random_attendance(id integer primary key autoincrement, project_id integer not null, random_attendance_flag integer not null, random_attendance_count integer not null, random_attendance_window integer not null, primary_slot_id integer not null, start_time text not null, end_time text not null); ");

			db.execSQL("create table if not exists tbl_random_scheduled_attendance(_id integer primary key autoincrement, project_id integer not null, user_id integer not null, user_img text not null, scheduled_time text not null, marked_time text not null, notification_time text not null, gps_location text not null, gps_accuracy float not null, is_running integer not null default 0, is_completed integer not null default 0, date text , slot_id integer not null , duration integer not null , slot_start_time text , slot_end_time text , is_mark_for_delete integer not null default 0, sent_status_flag integer not null);");


			// Customized outlet label
			execSQL("alter table tbl_projects add column outlet_label text not null default 'Outlet'", db);
			db.execSQL("create table if not exists tbl_exception_users(id integer primary key autoincrement, user_id integer, project_id integer, is_active integer); ");

			/* Primary sale price table */
			db.execSQL("create table if not exists tbl_primary_sale_price(id integer primary key autoincrement, status integer not null, primary_id integer not null, distributor_id integer not null, sku_id integer not null, distributor_price text not null, from_date text not null, to_date text not null,project_id integer not null); ");

			// On a tbl_project_sync created in case 41 this alter prints a duplicate; otherwise
			// existing rows read ''.
			execSQL("alter table tbl_project_sync add column effective_from text default ''", db);

		// previous_date on tbl_attendance is added with no default, so where it is new, existing
		// attendance rows read null; the gps alter on tbl_user_distributor duplicates its case 50
		// create.
		case 54:
			execSQL("alter table tbl_projects add column previous_day_entry integer not null default 0", db);
			execSQL("alter table tbl_projects add column sign_out_margin integer not null default 0", db);
			execSQL("alter table tbl_attendance add column previous_date text", db);

			execSQL("alter table tbl_stores add column country_id int default 0", db);

			execSQL("alter table tbl_distributor add column gps text default ''", db);

			execSQL("alter table tbl_user_distributor add column gps text default ''", db);

		case 55:
			execSQL("alter table tbl_menus add column menu_required int default 0", db);

		case 56:
			// Check in / check out table
			db.execSQL("create table if not exists tbl_check_in_out(id integer primary key autoincrement, check_in_id integer not null, store_id integer not null, reason_id integer not null, plan_id integer not null, created_by integer not null, project_id integer not null, unplanned_reason_id integer null, send_flag integer null, signage_ids text null, check_in_date text null, check_out_date text null, check_out_gps text null, gps text null, store_image_path_name text null, previous_image_name text default '');");

			// Price edit flag
			execSQL("alter table tbl_projects add column price_edit_flag int default 0", db);

			// Store attribute modification flags
			execSQL("alter table tbl_projects add column allow_store_attrib_modify int default '0'", db);
			// These flags use a quoted default, int default '0'; with the column's integer
			// affinity SQLite stores that default as the integer 0.
			execSQL("alter table tbl_projects add column allow_store_attrib_first_modify int default '0'", db);
			execSQL("alter table tbl_projects add column allow_store_attrib_second_modify int default '0'", db);
			execSQL("alter table tbl_projects add column allow_store_attrib_third_modify int default '0'", db);

			execSQL("alter table tbl_custom_attributes add column allow_modification int default '0'", db);
			execSQL("alter table tbl_custom_store_attributes add column approval_required int default '0'", db);

			// Outlet modification sync table
			execSQL("alter table tbl_store_image_and_gps add column store_channel text default ''", db);
			execSQL("alter table tbl_store_image_and_gps add column store_category text default ''", db);
			execSQL("alter table tbl_store_image_and_gps add column store_classification text default ''", db);
			execSQL("alter table tbl_store_image_and_gps add column channel_id int default '0'", db);
			execSQL("alter table tbl_store_image_and_gps add column category_id int default '0'", db);
			execSQL("alter table tbl_store_image_and_gps add column classification_id int default '0'", db);
			execSQL("alter table tbl_store_image_and_gps add column parent_id int default '0'", db);

			// Activity: mapped city, state, country ids
			execSQL("alter table table_market_actvity add column mapped_city_ids text default '", db);
			execSQL("alter table table_market_actvity add column mapped_state_ids text default '", db);
			execSQL("alter table table_market_actvity add column mapped_country_ids text default '", db);
			execSQL("alter table table_market_actvity add column mapped_category_ids text default '", db);
			execSQL("alter table table_market_actvity add column mapped_channel_ids text default '", db);
			execSQL("alter table table_market_actvity add column mapped_classification_ids text default '", db);

			// Planned stores
			execSQL("alter table tl_planned_stores add column user_store_assign_id int default 0", db);
			execSQL("alter table tl_planned_stores add column client_store_code text default ''", db);
			execSQL("alter table tl_planned_stores add column pincode text default ''", db);
			execSQL("alter table tl_planned_stores add column gst_number text default ''", db);
			execSQL("alter table tl_planned_stores add column store_distance text default ''", db);
			execSQL("alter table tl_planned_stores add column store_address text default ''", db);
			execSQL("alter table tl_planned_stores add column city text default ''", db);
			execSQL("alter table tl_planned_stores add column store_channel text default ''", db);
			execSQL("alter table tl_planned_stores add column store_category text default ''", db);
			execSQL("alter table tl_planned_stores add column store_classification text default ''", db);
			execSQL("alter table tl_planned_stores add column mobile_no text default ''", db);
			execSQL("alter table tl_planned_stores add column owner_name text default ''", db);
			execSQL("alter table tl_planned_stores add column pincode text default ''", db);

		// These columns are in the case 8 activity create, so on such tables each alter prints a
		// duplicate; on a table that lacks them, existing activities read '' in each.
		case 57:
			// Activity: mapped city, state, country ids
			execSQL("alter table table_market_actvity add column mapped_city_ids text default ''", db);
			execSQL("alter table table_market_actvity add column mapped_state_ids text default ''", db);
			execSQL("alter table table_market_actvity add column mapped_country_ids text default ''", db);
			execSQL("alter table table_market_actvity add column mapped_category_ids text default ''", db);
			execSQL("alter table table_market_actvity add column mapped_channel_ids text default ''", db);
			execSQL("alter table table_market_actvity add column mapped_classification_ids text default ''", db);

		// The attendance remark, route and delete outlet tables use if not exists through
		// db.execSQL and neither throw nor change when present. planned_stores_route stores
		// plan_date as long, while tl_planned_stores keeps it as text.
		case 58:
			// Latest stock flag
			execSQL("alter table tbl_projects add column latest_stock int default 0", db);

			// Attendance remarks mandatory flag
			execSQL("alter table tbl_attendance_status add column remarks_mandatory int default 0", db);
			// Attendance remarks
			execSQL("alter table tbl_attendance add column attendance_remarks text default ''", db);
			// Signout remarks
			execSQL("alter table tbl_attendance add column signout_remarks text default ''", db);

			// Attendance remark table
			db.execSQL("create table if not exists tbl_attendance_remarks(id integer primary key autoincrement, attendance_remarks text not null, attendance_remarks_id int not null, attendance_status_id int not null, is_remark_active int not null, is_mapping_active int not null, project_id integer not null);");

			// Planned stores route table
			db.execSQL("create table if not exists planned_stores_route(_id integer primary key autoincrement, sequence integer not null, project_id integer not null, store_id integer not null, plan_date long not null, parent_id integer not null);");

			// Delete outlet table
			db.execSQL("create table if not exists tbl_delete_outlet(_id integer primary key autoincrement, user_id integer not null, project_id integer not null, store_id integer not null, user_store_assign_id integer not null, remarks text not null, created_date text not null, sent_flag integer not null, gps_location text not null);");

		// tbl_location is created with if not exists; both tracking flags on tbl_projects default
		// to 0, and the mandatory alter duplicates the case 39 custom attributes create.
		case 59:
			// GPS tracking table
			db.execSQL("create table if not exists tbl_location(_id integer primary key autoincrement, user_name text not null, user_id int, project_id int, event_type int, gps_location text not null, location_time text not null, gps_accuracy float not null, battery_percentage float, device_name text, app_version int, sent_flag int);");
			// Mandatory flag in custom attributes
			execSQL("alter table tbl_custom_attributes add column mandatory int default 0", db);
			// GPS tracking allowed and its frequency
			execSQL("alter table tbl_projects add column gps_tracking_allowed int default 0", db);
			execSQL("alter table tbl_projects add column gps_tracking_frequency int default 0", db);

		// tbl_skip_activity stores activity_perform_date and insert_date as int; the signout_flag
		// alter on tbl_attendance duplicates the case 31 rebuild and prints there.
		case 60:
			// Skip Activities
			db.execSQL("create table if not exists tbl_skip_activity(id integer primary key autoincrement, activity_id int not null, store_id int not null, skipped_status int not null, gps text , activity_perform_date int not null, insert_date int not null, response_id int not null, sent_flag int not null, user_id int not null, project_id integer not null);");


			execSQL("alter table tbl_attendance add column signout_flag int default 0", db);

		// decimal(8,2) gives numeric affinity in SQLite and its precision and scale are not
		// enforced, so a value such as 12345678.123 is kept as given rather than rounded or
		// rejected.
		case 61:
			// Sell-in
			db.execSQL("create table if not exists tbl_sell_in(_id integer primary key autoincrement, outlet_id integer not null, product_id integer not null, product_level integer not null, client_product_code text , target_volume decimal(8,2) , target_payout decimal(8,2) , month_year text not null, project_id integer not null, active integer not null, sent_flag integer not null, created_on text not null, updated_on text not null);");

			db.execSQL("create table if not exists tbl_sell_in_parent(transaction_id integer primary key autoincrement, entity_id integer not null, entity_name text not null, entity_type integer not null, gps text , project_id integer not null, sent_flag integer not null, created_on text not null, updated_on text not null);");

			db.execSQL("create table if not exists tbl_sell_in_product(entity_transaction_id integer not null, product_id integer not null, product_name text not null, target_volume decimal(8,2) not null, target_payout decimal(8,2) not null, agreed_volume decimal(8,2) , agreed_payout decimal(8,2) , final_agreed_payout decimal(8,2) , sent_flag integer not null, created_on text not null, updated_on text not null);");

		case 62:
			// Cancel remarks
			execSQL("alter table tbl_order_fulfilment add column cancel_remark text default ''", db);
			// Distributor id in order fulfilment
			execSQL("alter table tbl_order_fulfilment add column distributor_id int default 0", db);
			// Local notification flag
			execSQL("alter table tbl_notify add column notify_flag text default ''", db);

		case 63:
			// User check in image requirement
			execSQL("alter table tbl_projects add column check_in_image int default 0", db);

		// final_agreed_payout is already in the case 61 create, so the first alter prints a
		// duplicate. The rebuild then renames, creates, copies and drops in that order, and
		// because the copy lists _id, row ids are kept.
		case 64:
			// Sell in changes
			execSQL("alter table tbl_sell_in_product add column final_agreed_payout int default 0", db);
			execSQL("alter table tbl_sell_in RENAME TO tbl_sell_in_temp", db);

			execSQL("create table if not exists tbl_sell_in(_id integer primary key autoincrement, outlet_id integer not null, product_id integer not null, product_level integer not null, client_product_code text , target_volume decimal(8,2) , target_payout decimal(8,2) , month_year text not null, project_id integer not null, active integer not null, sent_flag integer not null, created_on text not null, updated_on text not null);", db);

			// Columns are named on both sides in the same order, so the select order, which
			// differs from the table's column order, does not affect which value lands where.
			execSQL("Insert INTO tbl_sell_in (_id, outlet_id, product_level, product_id, client_product_code, target_volume, target_payout, month_year, project_id, active, created_on, updated_on, sent_flag) select _id, outlet_id, product_level, product_id, client_product_code, target_volume, target_payout, month_year, project_id, active, created_on, updated_on, sent_flag FROM tbl_sell_in_temp ", db);

			execSQL("DROP table tbl_sell_in_temp", db);

		case 65:
			// Db flag
			execSQL("alter table table_question add column db_flag int default 0", db);
		// Repeats the case 64 sell-in rebuild and adds the same rebuild for tbl_sell_in_product;
		// an upgrade from 63 or lower runs the sell-in rebuild twice, first in case 64 and again
		// here.
		case 66:
			execSQL("alter table tbl_sell_in RENAME TO tbl_sell_in_temp", db);
			execSQL("create table if not exists tbl_sell_in(_id integer primary key autoincrement, outlet_id integer not null, product_id integer not null, product_level integer not null, client_product_code text , target_volume decimal(8,2) , target_payout decimal(8,2) , month_year text not null, project_id integer not null, active integer not null, sent_flag integer not null, created_on text not null, updated_on text not null);", db);

			execSQL("Insert INTO tbl_sell_in (_id, outlet_id, product_level, product_id, client_product_code, target_volume, target_payout, month_year, project_id, active, created_on, updated_on, sent_flag) select _id, outlet_id, product_level, product_id, client_product_code, target_volume, target_payout, month_year, project_id, active, created_on, updated_on, sent_flag FROM tbl_sell_in_temp ", db);

			execSQL("DROP table tbl_sell_in_temp", db);

			execSQL("alter table tbl_sell_in_product RENAME TO tbl_sell_in_product_temp", db);

			execSQL("create table if not exists tbl_sell_in_product(entity_transaction_id integer not null, product_id integer not null, product_name text not null, target_volume decimal(8,2) not null, target_payout decimal(8,2) not null, agreed_volume decimal(8,2) , agreed_payout decimal(8,2) , final_agreed_payout decimal(8,2) , sent_flag integer not null, created_on text not null, updated_on text not null);", db);

			// tbl_sell_in_product has no primary key, so the copy moves rows without any id and
			// identical rows stay identical.
			execSQL("Insert INTO tbl_sell_in_product (entity_transaction_id, product_id, product_name, target_volume, target_payout, agreed_volume, agreed_payout, final_agreed_payout, created_on, updated_on, sent_flag) select entity_transaction_id, product_id, product_name, target_volume, target_payout, agreed_volume, agreed_payout, final_agreed_payout, created_on, updated_on, sent_flag FROM tbl_sell_in_product_temp ", db);

			execSQL("DROP table tbl_sell_in_product_temp", db);

		case 67:
			// GPS API restriction
			execSQL("alter table tbl_projects add column gps_restriction_tl int default 0", db);
			execSQL("alter table tbl_projects add column gps_restriction_t1_distance int default 0", db);

		// show_planned_tab defaults to 1 and mandate_all_activity to 0 on existing projects.
		case 68:
			execSQL("alter table tbl_projects add column show_planned_tab int default 1", db);
			execSQL("alter table tbl_projects add column mandate_all_activity int default 0", db);

			// A plain create through db.execSQL, so it throws out of onUpgrade if table_qr_code
			// exists, whereas tbl_vendor_stores below goes through the wrapper and only prints.
			db.execSQL("create table table_qr_code(qr_id integer primary key, activity_id long not null, qr_code_status integer not null default 0, from_activity_approval_module integer, qr_code_data text not null); ");

			execSQL("alter table table_market_actvity add column ref_image_url_list text default ''", db);


			// Plain create through the wrapper: if tbl_vendor_stores already exists, the error is
			// printed and the existing table is kept.
			execSQL("create table tbl_vendor_stores(_id integer primary key autoincrement not null, store_id integer , store_name text , store_code text , gps_location text , user_store_assign_id integer , project_id integer , client_store_code text , img_path text , store_address text , city text , state text , country text , store_channel text , store_category text , store_classification text , mobile_number text , owner_name text , pin_code text ); ", db);

		// The store_id, joint_id and rh_name alters duplicate the case 46 creates; the question
		// flags duplicate case 8; value_type duplicates case 6. Each prints on tables built there.
		case 69:
			execSQL("alter table tbl_joint_call add column store_id integer not null default 0", db);
			execSQL("alter table tbl_projects add column joint_call_type integer not null default 0", db);
			execSQL("alter table tbl_joint_call_detail add column joint_id text not null default ''", db);
			execSQL("alter table tbl_joint_call_detail add column rh_name text not null default ''", db);
			execSQL("create table if not exists tbl_parent_deviation(_id integer primary key autoincrement, parent_id integer not null, user_id integer not null, reason_id integer not null, remarks text not null, gps text not null, gps_accuracy float, trans_datetime text not null, sent_flag integer not null, project_id integer not null);", db);
			execSQL("alter table table_question add column signatory_nam_flag int default 0", db);
			execSQL("alter table table_question add column signatory_designation_flag int default 0", db);
			execSQL("alter table table_question add column outlet_info_flag int default 0", db);
			db.execSQL("create table if not exists table_po_details(_id integer primary key autoincrement, po_detail_id integer not null, brand integer not null, size text not null, qty text not null, instruction text not null);");
			execSQL("alter table table_market_actvity add column po_details_id int default 0", db);
			execSQL("alter table tbl_projects add column otp_validation_for_add_store int default 0", db);
			execSQL("alter table tbl_projects add column hide_order_pdf int default 0", db);
			execSQL("alter table tbl_projects add column disable_geo_code_api int default 0", db);
			execSQL("alter table tbl_custom_store_attributes add column value_type int default 0", db);
			// table_customer_profile is a plain create through db.execSQL and throws out of
			// onUpgrade if it already exists, while table_po_details above has if not exists.
			db.execSQL("create table table_customer_profile(id integer primary key, store_id long not null, project_id long not null, receivables text not null, cred_avail text not null); ");

		// tbl_sales_trend_report and tbl_customer_p3m_data are plain creates through db.execSQL
		// and already include the columns that cases 71 and 75 add, so those later alters print
		// duplicates on them.
		case 70:
			// Sales reports
			db.execSQL("create table if not exists tbl_monthly_customers_sale(id integer primary key autoincrement, project_id integer , sales_value double , previous_year_actual double , product_category_id integer , product_id integer , target_value double , previous_year_target double , previous_year_mtd double , store_id integer );");
			db.execSQL("create table tbl_sales_trend_report(id integer primary key, month_sale double, month_target double, project_id integer not null, store_id integer not null, pre_month_sale double, month_id integer); ");
			db.execSQL("create table tbl_customer_p3m_data(id integer primary key, project_id integer not null, store_id integer, p3mSalesValue double, overdue31above double, overdue0to15 double, overdue16to30 double, overdue0to2 double, overdue3to5 double, overdue6to15 double, p3mTargetValue double); ");

		case 71:
			// Sales trend report
			execSQL("alter table tbl_sales_trend_report add column store_id int", db);
			execSQL("alter table tbl_sales_trend_report add column pre_month_sale double", db);

		// table_beat_plan already has beat_plan_type, so the case 79 alter prints a duplicate; the
		// plain create throws if the table exists.
		case 72:
			// Beat plan
			db.execSQL("create table table_beat_plan(id integer primary key, project_id integer not null, plan_id integer not null, plan_status integer not null, status integer not null, action integer not null, plan_date text not null, store_id integer not null, beat_plan_type integer not null); ");

		case 73:
			// Date type
			execSQL("alter table tbl_dynamic_fields add column date_type text not null", db);

		case 74:
			// Random attendance
			execSQL("alter table tbl_random_scheduled_attendance add column notification_time text not null default ''", db);

		// personal_email and official_email have no default, so existing users read null in both.
		case 75:
			execSQL("alter table tbl_users add column personal_email text ", db);
			execSQL("alter table tbl_users add column official_email text ", db);

			db.execSQL("create table if not exists tbl_project_wise_user_details(user_id integer not null, client_user_code text , project_id integer , role_id integer , role_name text , owner_id integer , owner_name text );");

			execSQL("alter table tbl_customer_p3m_data add column overdue0to2 double", db);
			execSQL("alter table tbl_customer_p3m_data add column overdue3to5 double", db);
			execSQL("alter table tbl_customer_p3m_data add column overdue6to15 double", db);


		// document_type is already in the case 8 question create; where it is new it has no
		// default, so existing questions read null. tbl_store_hierarchy uses if not exists.
		case 76:
			// Document type
			execSQL("alter table table_question add column document_type int", db);

			db.execSQL("create table if not exists tbl_store_hierarchy(_id integer primary key autoincrement, parent_attr_type integer not null, sequence_id integer not null, project_id integer not null, parent_id integer not null, dep_attr_type integer not null, dep_attr_id integer not null); ");

		case 77:
			// Quotation
			db.execSQL("create table tbl_quotation(id integer primary key, user_id integer not null, project_id integer not null, synced integer not null default 0, user_email text, created_date text, quotation_number text, customer_name text, company_name text, region text, period_supply text, payment_terms text, validity text); ");

			db.execSQL("create table tbl_quotation_product(id integer primary key, product_id integer, destination text, product text, packing text, price text, quantity text, quotation_number text); ");

		case 78:
			// Outlet name detection
			execSQL("alter table tbl_projects add column outlet_name_detection_flag int default 0", db);
			execSQL("alter table tbl_projects add column outlet_name_min_match_percentage int default 0", db);
			execSQL("alter table tbl_stores add column detected_text text default ''", db);
			execSQL("alter table tbl_stores add column match_percentage float default 0", db);
			execSQL("alter table tbl_store_image_and_gps add column detected_text text default ''", db);
			execSQL("alter table tbl_store_image_and_gps add column match_percentage float default 0", db);
			execSQL("alter table table_question add column otp_flag int default 0", db);

		// The asset tables go through the wrapper as plain creates, so an existing one prints an
		// error instead of throwing; the asset_id alter duplicates the case 8 create of
		// table_store_market_actvity.
		case 79:
			// Asset Management
			execSQL("alter table table_beat_plan add column beat_plan_type int ", db);

			execSQL("create table tbl_asset_mgmt(user_id integer not null, asset_id integer not null, isCompleted integer default 0, asset_name text, asset_type text, asset_brand text, asset_size text, project_id integer not null); ", db);

			execSQL("create table tbl_asset_activity(asset_id integer not null, store_id integer not null, activity_id text not null, project_id long not null); ", db);

			execSQL("create table tbl_asset_outlet(asset_id integer not null, store_id integer not null, asset_location text, validation_flag integer, validation_type integer, validation_code text, valid_from text, valid_till text, is_active integer, project_id long not null); ", db);

			execSQL("create table tbl_asset_assign_pending(temp_id long not null, user_id integer not null, asset_id integer not null, user_name text not null, store_id integer not null, project_id integer not null); ", db);

			execSQL("alter table table_store_market_actvity add column asset_id int default 0", db);

		// table_last_submitted_actvity is created with temp_last_sub_date and distributor_id, so
		// the case 84 alter and the version 130 helper's alter on it print duplicates. Every
		// activity and question alter in this case also duplicates a column from the case 8
		// creates.
		case 80:
			// Last Submission Date
			execSQL("alter table table_market_actvity add column show_last_submission_date int default 0", db);
			execSQL("create table table_last_submitted_actvity(user_id integer not null, activity_id integer not null , project_id integer not null, store_id integer not null, distributor_id integer not null, temp_last_sub_date text, last_submission_date text not null); ", db);

			// Attendance cut off
			execSQL("alter table tbl_projects add column attendance_CutOff int default 0", db);
			// Project cut off time
			execSQL("alter table tbl_projects add column project_CutOff_Time  text default ''", db);
			// Store cut off time
			execSQL("alter table tbl_stores add column store_CutOff_Time text default ''", db);

			execSQL("alter table table_market_actvity add column show_score_flag int default 0", db);
			execSQL("alter table table_market_actvity add column editable_option_val int default 0", db);
			execSQL("alter table table_market_actvity add column follow_up_act_code text", db);

			// Activity local id mapping
			execSQL("alter table table_store_market_actvity add column submitted_store_act_id int default 0", db);

			// Video flags
			execSQL("alter table tbl_projects add column video_flag_merchandising int default 0", db);
			execSQL("alter table table_question add column video_flag int default 0", db);
		case 81:
			// Backdated attendance flag
			execSQL("alter table tbl_attendance_status add column backdated_flag int default 0", db);

		// tbl_user_validation_images is created with server_id already present, so the case 83
		// alter prints a duplicate; validation_percentage and is_attendance_summary duplicate the
		// case 31 rebuild.
		case 82:
			// Face recognition flags in project
			execSQL("alter table tbl_projects add column attendance_image_validation int default 0", db);
			execSQL("alter table tbl_projects add column attendance_image_validation_cutoff int default 0", db);
			execSQL("alter table tbl_projects add column attendance_image_validation_proof int default 0", db);
			execSQL("alter table tbl_attendance add column validation_percentage int default 0", db);
			// User image and face features
			db.execSQL("create table if not exists tbl_user_validation_images(_id integer primary key autoincrement, server_id integer not null default 0, user_id integer not null, project_id integer default 0, user_image text not null, id_proof_image text null, face_features text not null, status integer not null, sent_flag integer not null);");

			execSQL("alter table tbl_attendance add column is_attendance_summary int default 0", db);

			// Customer account table
			execSQL("create table table_parijat_customer_profile(id integer primary key, store_id long not null, project_id long not null, total_cr_limit text , available_cr_limit text, total_outstanding text, less_than_0 text , between_0_30 text , between_31_60 text , between_61_90 text , between_91_120 text , between_121_150 text, between_151_180 text, more_than_180 text); ", db);

			// Client distributor code and client SKU code
			execSQL("alter table tbl_distributor add column client_dist_code text", db);
			// client_sku_code has no default; tax_percentage below is text with default '0', so it
			// holds text rather than a number, and gross_value on secondary sales defaults to 0.
			execSQL("alter table tbl_sku add column client_sku_code text", db);

			// Tax percentage in SKU table
			execSQL("alter table tbl_sku add column tax_percentage text default '0'", db);

			// Gross value
			execSQL("alter table tbl_secondary_sales add column gross_value float default '0'", db);

			// Liquidation module
			execSQL("create table if not exists tbl_crop_data(cropId integer primary key, cropName text default '');", db);

			// The liquidation tables have no primary key; id is an ordinary not null column, so
			// the same id can be inserted more than once.
			execSQL("create table tbl_liquidation_data(id integer not null, data_flag integer not null, project_id integer not null, liquidation_year integer, liquidation_month integer, city_id integer not null, user_id integer not null, app_version integer ,liquidation_status integer not null); ", db);

			// tbl_liquidation_brand is created with liquidation_till_month, the two plan columns,
			// isLiqForCurrentMonthAdded and isOpeningInvEditable, so the case 97 and case 109
			// alters for those columns print duplicates on it.
			execSQL("create table tbl_liquidation_brand(id integer not null, liquidation_id integer not null, subseq_mnth_opening_inventory integer default 0, brand_id integer not null, brand_name text default '', opening_inventory integer default 0, sales_qty integer default 0, ytm_sales_qty integer default 0, liquidation_till_month integer default 0, liquidation_plan integer default 0, liquidation_plan_for_mnth integer default 0, isCropAdded integer default 0, isLiqAdded integer default 0, isEditable integer default 0, isPending integer default 0, isOpeningInvEditable integer default 0, isLiqForCurrentMonthAdded integer default 0, liquidation_qty integer default 0); ", db);

			execSQL("create table if not exists tbl_brand_crop_data(brand_id integer not null, crop_id integer not null, crop_name text, crop_qty integer not null, liquidation_brand_id integer not null);", db);

		case 83:
			// Server id
			execSQL("alter table tbl_user_validation_images add column server_id int default 0", db);

			execSQL("alter table table_question add column default_action text default ''", db);

		// open_activity_on_flag and parent_id duplicate the case 8 activity creates, and
		// temp_last_sub_date duplicates the case 80 create; project_logo has no default.
		case 84:
			execSQL("alter table tbl_projects add column outlet_view_flag int default 0", db);
			execSQL("alter table tbl_projects add column parent_level_mwa_flag int default 0", db);
			execSQL("alter table table_market_actvity add column open_activity_on_flag int default 0", db);
			execSQL("alter table table_store_market_actvity add column parent_id int default 0", db);

			// tbl_html_store_status has no key and every column defaults to 0.
			execSQL("create table tbl_html_store_status(store_id integer default 0, parent_outlet_id integer default 0, store_status integer default 0, project_id integer default 0, user_id integer default 0); ", db);

			execSQL("alter table tbl_users add column project_logo text", db);
			execSQL("alter table table_last_submitted_actvity add column temp_last_sub_date text", db);

			// Recreate customer profile table
			execSQL("DROP TABLE IF EXISTS table_parijat_customer_profile", db);

			// The drop just above discards every stored customer profile row, so the table comes
			// back empty with the same columns as in case 82.
			execSQL("create table table_parijat_customer_profile(id integer primary key, store_id long not null, project_id long not null, total_cr_limit text , available_cr_limit text, total_outstanding text, less_than_0 text , between_0_30 text , between_31_60 text , between_61_90 text , between_91_120 text , between_121_150 text, between_151_180 text, more_than_180 text); ", db);

		// Both status and reason tables are plain creates through the wrapper; bucket_type is
		// already in the status table, so the case 123 alter prints a duplicate. The numeric_flag
		// and validation alters duplicate the case 8 and case 13 creates.
		case 85:
			// Freshdesk ticket
			execSQL("create table tbl_fresh_desk_status(user_id integer not null, status_id integer not null, status_name text not null, status_order integer, status_stage text, bucket_type text not null, reason_ids text); ", db);

			execSQL("create table tbl_fresh_desk_reason(user_id integer not null, reason_id integer not null, reason_name text not null); ", db);

			// Sales Entry
			execSQL("alter table tbl_primary_dynamic_fields_value add column type int integer not null ", db);

			// Numeric data capture for text fields
			execSQL("alter table table_question add column numeric_flag int default 0", db);

			// Validation flags
			execSQL("alter table table_question add column validation int default 0", db);
			execSQL("alter table table_tabular_questions add column validation int default 0", db);

		// Adds ytmSalesQty, a column distinct from the ytm_sales_qty that the brand table already
		// holds.
		case 86:
			execSQL("alter table tbl_liquidation_brand add column ytmSalesQty int default 0", db);

		// previous_image_name duplicates the case 56 create; tbl_activity_geofencing is created
		// with applicable_for, so the case 135 alter on it prints a duplicate.
		case 87:
			execSQL("alter table tbl_check_in_out add column previous_image_name text default ''", db);

			// Geofencing Check Table
			execSQL("create table tbl_activity_geofencing(activity_id integer not null, geo_distance integer not null, role_id integer not null, activity_type_name text not null, role_name text not null, activity_type integer not null, project_id integer not null, applicable_for integer not null, status integer not null); ", db);
		// order_index defaults to 1 on secondary sales. The three project flags default to 0, and
		// tbl_custom_parent_store_attributes uses if not exists.
		case 88:
			// Order management
			execSQL("alter table tbl_projects add column sales_mgmt_flag int default 0", db);
			execSQL("alter table tbl_projects add column allow_order_creation_flag int default 0", db);
			execSQL("alter table tbl_projects add column modify_existing_order_flag int default 0", db);

			execSQL("alter table tbl_secondary_sales add column order_index int default 1", db);

			execSQL("create table if not exists tbl_custom_parent_store_attributes(_id integer primary key autoincrement, fk_parent_id integer not null, custom_attribute_id integer not null, project_id integer not null, value_type integer not null default 0, custom_attribute_name text not null, answer_id integer not null, answer_value text not null);", db);

		// Runs for every upgrade that starts at 89 or below, including ones that already ran case
		// 39, whose custom attributes create has both columns; there the two alters print
		// duplicates.
		case 89: createMissedColumnVersion88(db);

		case 90:
			// Leave module
			execSQL("create table if not exists tbl_leaves(_id integer primary key autoincrement, user_id integer not null, project_id integer not null, leave_type_id integer not null, leave_type text not null, from_date text not null, to_date text not null, number_of_days integer not null, leave_status integer not null, remarks text );", db);

		// allow_duplicate_parent_outlet defaults to 1 and from_Mobile_App to 0. The three
		// quotation tables below are plain creates through the wrapper and have no primary key.
		case 91:
			execSQL("alter table tbl_stores add column from_Mobile_App int default 0", db);
			// Allow duplicate outlets
			execSQL("alter table tbl_projects add column allow_duplicate_parent_outlet int default 1", db);

			// Quotation module: tabular data
			execSQL("create table tbl_wqf_quotation_data(id integer not null, label text, sequence integer not null, possibleValues text, mandatoryFlag integer, answer text default '', qs_type integer default 0, isEditable integer default 0, store_id integer, category_id integer default 0, quote_id integer default 0, tabType text); ", db);

			execSQL("create table table_submitted_wqf_quote(quote_id integer not null, q_approval integer, L1_approval integer, L2_approval integer, L3_approval integer, store_id integer not null, q_actions integer default 0, date text, q_status integer default 0); ", db);

			execSQL("create table table_quote_answer(quote_id integer not null, answer text, sequence_id integer not null); ", db);

		// months_allowed_for_previous_sales defaults to 0; app_button_label duplicates the case 8
		// activity create.
		case 92:
			// Months allowed for previous sales
			execSQL("alter table tbl_projects add column months_allowed_for_previous_sales int default 0", db);
			// sales_month has no default, so existing summary sales read null.
			execSQL("alter table tbl_summary_sales add column sales_month text", db);

			execSQL("alter table table_market_actvity add column app_button_label text", db);

			execSQL("create table if not exists tbl_sell_in_sale(_id integer primary key autoincrement, project_id integer not null, sell_in_sale_id integer not null, month_year text , store_id integer not null, sku_name text , sku_id integer not null, target_uploaded text not null, tie_up_count integer not null );", db);

			execSQL("create table if not exists tbl_sell_in_sale_transaction(_id integer primary key autoincrement, transaction_id integer not null, sell_in_sale_id integer not null, user_id integer not null, tie_up text , mtd_achievement text , project_id integer not null, store_id integer not null, month_year text not null, increment_tie_up integer not null default 0 , sent_flag integer not null );", db);


			execSQL("create table if not exists tbl_all_stores_segment_wise_sales_data(_id integer primary key autoincrement, project_id integer not null, brand_id integer not null, is_new_others integer default 1, store_id integer not null, sales_volume double not null, sales_value double not null);", db);

			execSQL("create table if not exists tbl_segment_wise_sales_data(_id integer primary key autoincrement, project_id integer not null, brand_id integer not null, store_id integer not null, segment_id integer, segment_name text, brand_name text, isPending integer default 0, total_sales_volume double default 0, total_sales_value double default 0, sales_volume double not null, sales_value double not null);", db);

		// Drops and recreates the two segment sales tables from case 92 with identical columns, so
		// any rows in them are lost; an upgrade from 91 creates them in case 92 and then recreates
		// them here right away.
		case 93:
			execSQL("drop table IF EXISTS tbl_all_stores_segment_wise_sales_data", db);
			execSQL("drop table IF EXISTS tbl_segment_wise_sales_data", db);

			execSQL("create table if not exists tbl_all_stores_segment_wise_sales_data(_id integer primary key autoincrement, project_id integer not null, brand_id integer not null, is_new_others integer default 1, store_id integer not null, sales_volume double not null, sales_value double not null);", db);

			execSQL("create table if not exists tbl_segment_wise_sales_data(_id integer primary key autoincrement, project_id integer not null, brand_id integer not null, store_id integer not null, segment_id integer, segment_name text, brand_name text, isPending integer default 0, total_sales_volume double default 0, total_sales_value double default 0, sales_volume double not null, sales_value double not null);", db);

		// The three project flags default to 0. The one-time liquidation data table matches
		// tbl_liquidation_data, and the one-time brand table is tbl_liquidation_brand without the
		// till-month, plan and current-month columns.
		case 94:
			// Store front image and outlet modification flags
			execSQL("alter table tbl_projects add column store_front_image_flag int default 0", db);
			execSQL("alter table tbl_projects add column modify_outlet_image_flag int default 0", db);
			execSQL("alter table tbl_projects add column modify_outlet_name_flag int default 0", db);

			execSQL("create table tbl_one_time_liquidation_data(id integer not null, data_flag integer not null, project_id integer not null, liquidation_year integer, liquidation_month integer, city_id integer not null, user_id integer not null, app_version integer ,liquidation_status integer not null); ", db);

			// Already holds isOpeningInvEditable, so the case 97 alter on this table prints a
			// duplicate.
			execSQL("create table tbl_one_time_liquidation_brand(id integer not null, liquidation_id integer not null, subseq_mnth_opening_inventory integer default 0, brand_id integer not null, brand_name text default '', opening_inventory integer default 0, sales_qty integer default 0, ytm_sales_qty integer default 0, isCropAdded integer default 0, isLiqAdded integer default 0, isEditable integer default 0, isPending integer default 0, isOpeningInvEditable integer default 0, liquidation_qty integer default 0); ", db);

			execSQL("create table if not exists tbl_one_time_brand_crop_data(brand_id integer not null, crop_id integer not null, crop_name text, crop_qty integer not null, liquidation_brand_id integer not null);", db);

		case 95:
			// Outlet info label
			execSQL("alter table tbl_projects add column outlet_info_dynamic_label text not null default 'Outlet Info'", db);

		case 96:
			// Deviation filter
			execSQL("alter table tbl_projects add column for_deviation_flag int default 0", db);

			// Expiry type or manufacturing type
			execSQL("alter table tbl_projects add column expiry_types int default 0", db);

			// Previous months allowed for expiry
			execSQL("alter table tbl_projects add column prev_months_for_expiry int default 0", db);

			// Future months allowed for expiry
			execSQL("alter table tbl_projects add column future_months_for_expiry int default 0", db);

			// Flag to enable manufacturing month
			execSQL("alter table tbl_projects add column mfg_months_required int default 0", db);

			// Previous manufacturing months allowed for back entry
			execSQL("alter table tbl_projects add column prev_mfg_months int default 0", db);
			// Expiry and manufacturing months
			execSQL("alter table tbl_product_expire_stock add column exp_month text", db);
			execSQL("alter table tbl_product_expire_stock add column mfg_month text", db);

		// tbl_sku_tertiary_norms is a plain create through the wrapper with no primary key; an
		// existing table only prints an error.
		case 97:
			// SKU based norms
			execSQL("create table tbl_sku_tertiary_norms(tertiary_norm_value integer not null, created_by integer not null, store_id integer not null, is_active integer not null, sku_id integer not null, sku_code integer not null, project_id integer not null, store_code integer not null); ", db);

			execSQL("alter table tbl_one_time_liquidation_brand add column isOpeningInvEditable int default 0", db);
			execSQL("alter table tbl_liquidation_brand add column isOpeningInvEditable int default 0", db);

		// Existing projects read 31 from this default, unlike the 0 used by most project flags.
		case 98:
			// Max backdated attendance allowed in a month
			execSQL("alter table tbl_projects add column max_backdated_attendance_allowed_in_month int default 31", db);

		case 99:
			execSQL("create table tbl_liquidation_aso_data(id integer not null, data_flag integer not null, project_id integer not null, liquidation_year integer, liquidation_month integer, headquarterId integer not null, cityName text, user_id integer not null, app_version integer ,liquidation_status integer not null); ", db);

			execSQL("create table tbl_liquidation_aso_brand(id integer not null, liquidation_id integer not null, brand_id integer not null, brand_name text default '', project_id text default 0, aso_target_qty double default 0.0, aso_ytm_sales_qty double default 0.0, aso_mtm_sales_qty double default 0.0, opening_inventory double default 0.0, subseq_mnth_opening_inventory double default 0.0, liquidation_till_month_qty double default 0.0, isEditable integer default 0, isLiqAdded integer default 0, isPending integer default 0, isOpenInvEditable double default 0.0, liquidation_qty double default 0.0); ", db);

		case 100:
			execSQL("alter table tbl_campaine_store add column mgb_indicator int default 0", db);

		case 101:
			execSQL("alter table tbl_distributor add column owner_name text ", db);
			execSQL("alter table tbl_distributor add column address text ", db);
			execSQL("alter table tbl_distributor add column mobile text ", db);
			execSQL("alter table tbl_distributor add column city_id integer default 0 ", db);
			execSQL("alter table tbl_distributor add column city_name text ", db);

			// store_id and order_code duplicate the case 18 create of tbl_primary_sale; the
			// distributor detail columns above have no default except city_id, so existing
			// distributors read null in them.
			execSQL("alter table tbl_primary_sale add column store_id integer default 0 ", db);
			execSQL("alter table tbl_primary_sale add column order_code long default 0 ", db);

			// hide_primary_order_pdf_flag defaults to 1, so existing projects read it as set.
			execSQL("alter table tbl_projects add column hide_primary_order_pdf_flag integer default 1", db);

		case 102:
			// Duplicates the case 36 create of tbl_last_secondary_sale;
			// attendance_DateAsPerTimeZone duplicates the case 31 rebuild.
			execSQL("alter table tbl_last_secondary_sale add column order_capture_by_phone integer default 0", db);

			// Attendance
			execSQL("alter table tbl_attendance add column attendance_DateAsPerTimeZone text ", db);

			// Project max quantities
			execSQL("alter table tbl_projects add column max_stock_quantity int default 0", db);
			execSQL("alter table tbl_projects add column max_stock_quantity_allowed int default 0", db);
			execSQL("alter table tbl_projects add column max_monthly_summary_sales int default 0", db);
			execSQL("alter table tbl_projects add column max_monthly_summary_sales_allowed int default 0", db);
			// option_config is already in the case 8 answer options create, so there it prints a
			// duplicate.
			execSQL("alter table table_answer_options add column option_config int default 0", db);

			// Time spent on store
			execSQL("create table table_time_spent_on_store(id integer primary key autoincrement, store_id integer not null, project_id integer not null, module_id integer not null, in_time text , out_time text , total_time integer); ", db);

			execSQL("alter table tbl_projects add column show_time_spent_against_outlet integer default 0", db);

			execSQL("alter table tbl_projects add column modify_outlet_owner_name_flag int default 0", db);
			execSQL("alter table tbl_projects add column modify_outlet_email_flag int default 0", db);
			execSQL("alter table tbl_projects add column modify_outlet_mobile_flag int default 0", db);
			execSQL("alter table tbl_projects add column modify_outlet_address_flag int default 0", db);


		// reason_id and is_stock_sale default to 0 on existing each unit sales.
		case 103:
			// Stock sale flag for each unit sales
			execSQL("alter table tbl_each_unit_sales add column reason_id int default 0", db);
			execSQL("alter table tbl_each_unit_sales add column is_stock_sale int default 0", db);

			// Drops tbl_each_unit_stock and recreates it below with the same columns as in case 2,
			// so every stored row of that table is discarded on this upgrade.
			execSQL("drop table IF EXISTS tbl_each_unit_stock", db);

			execSQL("create table if not exists tbl_each_unit_stock(_id integer primary key autoincrement, project_id integer not null, user_id integer not null, store_id integer not null, sku_id integer not null, serial_number text not null, created_Date long not null, trans_date_time long not null, gps_location text not null, gps_accuracy float not null, sales_for_today_status integer not null, reason_id integer not null default 0, sale_status integer not null default 0, sent_status_flag integer not null, mark_as_delete integer not null default 0);", db);

			execSQL("create table if not exists tbl_facing_outlet(_id integer primary key autoincrement, project_id integer not null, store_id integer not null, month_year string not null, module integer not null, activity_code string , future_month_count integer not null );", db);

		// Rebuilds tbl_order_fulfilment_sku with the layout of its case 15 create by rename,
		// create, copy and drop, in that order.
		case 104:
			// Recreate order fulfilment sku table through a temporary copy
			execSQL("alter table tbl_order_fulfilment_sku RENAME TO tbl_order_fulfilment_sku_temp", db);
			execSQL("CREATE TABLE IF NOT EXISTS tbl_order_fulfilment_sku (_id INTEGER PRIMARY KEY autoincrement, order_number INTEGER NOT NULL, sku_id INTEGER NOT NULL, sku_name TEXT NOT NULL, ordered_qty INTEGER NOT NULL, already_fulfilled_qty INTEGER ,fulfilled_qty INTEGER DEFAULT 0 ,sent_flag INTEGER DEFAULT 0 ,online_flag INTEGER DEFAULT 0 );", db);

			// The copy leaves out _id, so every sku line receives a new autoincrement _id in the
			// rebuilt table.
			execSQL("Insert INTO tbl_order_fulfilment_sku (order_number, sku_id, sku_name, ordered_qty, already_fulfilled_qty, fulfilled_qty, sent_flag, online_flag) select order_number, sku_id, sku_name, ordered_qty, already_fulfilled_qty, fulfilled_qty, sent_flag, online_flag FROM tbl_order_fulfilment_sku_temp ", db);

			execSQL("DROP table tbl_order_fulfilment_sku_temp", db);


			// Repetitive activity answers
			db.execSQL("create table table_repetitive_actvity(_id integer primary key autoincrement , repetitive_activity_id integer not null default -1 , project_id integer not null, store_acivity_id integer not null, local_store_acivity_id integer default 0, parent_tabular_id integer default 0, question_id integer not null, question_type integer not null, answer_id text , answer_set integer not null, remarks text default '' , created_date text , user_comment text , from_activity_approval_module integer , sync_flag integer not null default 1); ");

			// is_repetitive duplicates the case 13 create; table_repetitive_actvity above is a
			// plain create through db.execSQL and throws if it exists.
			execSQL("alter table table_tabular_questions add column is_repetitive int default 0", db);

			execSQL("create table if not exists tbl_brand_state(_id integer primary key autoincrement, brand_id integer not null, brand_name text not null, state_id integer not null, state_name text not null, project_id integer not null);", db);

		// All six columns are in the case 50 create of tbl_user_distributor, so on that table each
		// alter prints a duplicate.
		case 105:
			// Distributor details
			execSQL("alter table tbl_user_distributor add column client_dist_code text ", db);
			execSQL("alter table tbl_user_distributor add column owner_name text ", db);
			execSQL("alter table tbl_user_distributor add column address text ", db);
			execSQL("alter table tbl_user_distributor add column mobile text ", db);
			execSQL("alter table tbl_user_distributor add column city_id integer default 0 ", db);
			execSQL("alter table tbl_user_distributor add column city_name text ", db);

		// The three mobile validation flags default to 0; the order_index alter duplicates the
		// case 15 create.
		case 106:
			// Mobile number validation
			execSQL("alter table tbl_projects add column mobile_No_Mandatory_In_App int default 0", db);
			execSQL("alter table tbl_projects add column digits_Allowed_For_Mobile int default 0", db);
			execSQL("alter table tbl_projects add column max_Digit_Allowed_For_Mobile int default 0", db);

			execSQL("alter table tbl_order_fulfilment add column order_index integer default 0 ", db);

		// All six approver columns are in the case 8 create of table_store_market_actvity, so on
		// that table each alter prints a duplicate.
		case 107:
			// Multiple approvals
			execSQL("alter table table_store_market_actvity add column l1_approver_status integer default 0", db);
			execSQL("alter table table_store_market_actvity add column l2_approver_status integer default 0", db);
			execSQL("alter table table_store_market_actvity add column l3_approver_status integer default 0", db);
			execSQL("alter table table_store_market_actvity add column l1_approver_date text default ''", db);
			execSQL("alter table table_store_market_actvity add column l2_approver_date text default ''", db);
			execSQL("alter table table_store_market_actvity add column l3_approver_date text default ''", db);

		// tbl_perno_outlet_kpi is created with action_status, transaction_date_time and sent_flag,
		// so the case 115 alters for them print duplicates.
		case 108:
			execSQL("create table if not exists tbl_perno_outlet_kpi(_id integer primary key autoincrement, perno_id integer , kpi_type string, store_id long, kpi_id string, kpi_name string, kpi_rank integer , msg string , pop_msg string , action_status int, app_date string , project_id long, transaction_date_time long, sent_flag int );", db);

		// The monthly tables repeat the case 99 layout; the brand table adds the target and plan
		// quantity columns, all doubles defaulting to 0.0.
		case 109:
			// Liquidation
			execSQL("create table tbl_liquidation_monthly_aso_data(id integer not null, data_flag integer not null, project_id integer not null, liquidation_year integer, liquidation_month integer, headquarterId integer not null, cityName text, user_id integer not null, app_version integer ,liquidation_status integer not null); ", db);

			// The four tbl_liquidation_brand alters below duplicate its case 82 create and print
			// on tables built there.
			execSQL("create table tbl_liquidation_monthly_aso_brand(id integer not null, liquidation_id integer not null, brand_id integer not null, brand_name text default '', project_id text default 0, aso_target_qty double default 0.0, ytm_liq_target_qty double default 0.0, sales_plan_prev_mnth_qty double default 0.0, sales_plan_current_mnth_qty double default 0.0, liquidation_plan_prev_mnth_qty double default 0.0, liquidation_plan_current_mnth_qty double default 0.0, aso_ytm_sales_qty double default 0.0, aso_mtm_sales_qty double default 0.0, opening_inventory double default 0.0, subseq_mnth_opening_inventory double default 0.0, liquidation_till_month_qty double default 0.0, isEditable integer default 0, isLiqAdded integer default 0, isPending integer default 0, isOpenInvEditable double default 0.0, liquidation_qty double default 0.0); ", db);

			execSQL("alter table tbl_liquidation_brand add column liquidation_till_month integer default 0 ", db);
			execSQL("alter table tbl_liquidation_brand add column liquidation_plan integer default 0 ", db);
			execSQL("alter table tbl_liquidation_brand add column liquidation_plan_for_mnth integer default 0 ", db);
			execSQL("alter table tbl_liquidation_brand add column isLiqForCurrentMonthAdded integer default 0 ", db);

		case 110:
			// Custom attributes relation
			execSQL("create table if not exists tbl_custom_attributes_relation(_id integer primary key autoincrement, parent_look_up_value_id integer not null, parent_attribute_id integer not null, child_look_up_value_id integer not null, child_attribute_id integer not null, is_active integer not null, project_id integer not null );", db);

			// Modify flag of custom attributes
			execSQL("alter table tbl_custom_store_attributes add column modify_flag integer not null default 0 ", db);

		// Defaults to -1 here rather than 0, so where the column is new, existing answer options
		// read -1; it is also in the case 8 create, where this alter prints a duplicate.
		case 111:
			execSQL("alter table table_answer_options add column is_repetitive integer not null default -1 ", db);

		// The UNIQUE constraint over store_id, module_id, module_type and project_id rejects a
		// second row with the same four values; task_completed is text defaulting to '0'.
		case 112:
			// Transaction module type tagging
			execSQL("create table if not exists tbl_transaction_module_type(_id integer primary key autoincrement, store_id integer not null, project_id integer not null, module_id text not null, module_type integer not null, task_required integer not null, task_completed text not null default '0',  UNIQUE (store_id, module_id, module_type, project_id));", db);

		case 113:
			// State and country in store table
			execSQL("alter table tbl_stores add column state text default ''", db);
			execSQL("alter table tbl_stores add column country text default ''", db);

		case 114:
			execSQL("alter table tbl_custom_store_attributes add column sent_flag integer default 0 ", db);
		// The three kpi alters duplicate the case 108 create. The campaign action table is created
		// with if not exists.
		case 115:
			execSQL("alter table tbl_perno_outlet_kpi add column action_status integer ", db);
			execSQL("alter table tbl_perno_outlet_kpi add column transaction_date_time long ", db);
			execSQL("alter table tbl_perno_outlet_kpi add column sent_flag integer ", db);

			execSQL("create table if not exists tbl_perno_outlet_campaign_action(_id integer primary key autoincrement, perno_id integer , pop_campaign_action_status int, pop_campaign_msg_id int, pop_campaign_name string, kpi_id string, store_id long, project_id long, transaction_date_time long, sent_flag int );", db);
		// Creates the sku action table with the same columns as the case 115 campaign action
		// table, with sku in place of campaign in the three action columns.
		case 116:
			try {
				execSQL("create table if not exists tbl_perno_outlet_sku_action(_id integer primary key autoincrement, perno_id integer , pop_sku_action_status int, pop_sku_msg_id int, pop_sku_name string, kpi_id string, store_id long, project_id long, transaction_date_time long, sent_flag int );", db);
			} catch (SQLiteException e) {
				e.printStackTrace();
			}

		case 117:
			// SKU state mapping for target fetching
			execSQL("CREATE TABLE IF NOT EXISTS tbl_monthly_product_state_mapping(_id INTEGER PRIMARY KEY AUTOINCREMENT, month_value INTEGER NOT NULL, project_id INTEGER NOT NULL, state_id INTEGER NOT NULL, state_name TEXT NOT NULL, own_brand INTEGER NOT NULL, product_code INTEGER NOT NULL, productName TEXT NOT NULL);", db);

		// Existing projects read both outlet assignment flags as 0; the tl_planned_stores alters
		// duplicate its case 34 create.
		case 118:
			execSQL("alter table tbl_projects add column allow_user_to_assign_outlet integer default 0", db);
			execSQL("alter table tbl_projects add column outlet_assigned_from integer default 0", db);
			execSQL("alter table tbl_store_image_and_gps add column assigned_user_id integer default 0", db);
			execSQL("alter table tbl_store_image_and_gps add column reportee_user_id integer default 0", db);
			// Planned stores
			execSQL("alter table tl_planned_stores add column assigned_user_id integer default 0", db);
			execSQL("alter table tl_planned_stores add column assigned_user_name text", db);
			execSQL("alter table tl_planned_stores add column store_channel_id integer not null default 0 ", db);
			execSQL("alter table tl_planned_stores add column store_category_id integer not null default 0 ", db);
			execSQL("alter table tl_planned_stores add column store_classification_id integer not null default 0 ", db);
			execSQL("alter table tl_planned_stores add column assigned_user_email text", db);
			execSQL("alter table tl_planned_stores add column store_email text", db);

		// Adds from_activity_approval_module to ten activity and question tables, nullable with no
		// default. The create statements earlier in this method already include it for all ten
		// tables, so on tables built there each alter prints a duplicate.
		case 119:
			// Approve / reject mapping
			execSQL("create table if not exists tbl_approve_reject_dao(_id integer primary key autoincrement, project_id long not null, store_activity_id text not null, approval_status integer not null );", db);
			execSQL("alter table table_market_actvity add column from_activity_approval_module integer ", db);
			execSQL("alter table table_market_activity_store_mapping add column from_activity_approval_module integer ", db);
			execSQL("alter table table_qr_code add column from_activity_approval_module integer ", db);
			execSQL("alter table table_complete_actvity add column from_activity_approval_module integer ", db);
			execSQL("alter table table_repetitive_actvity add column from_activity_approval_module integer ", db);
			execSQL("alter table table_question add column from_activity_approval_module integer ", db);
			execSQL("alter table table_questionaire add column from_activity_approval_module integer ", db);
			execSQL("alter table table_question_category add column from_activity_approval_module integer ", db);
			execSQL("alter table table_tabular_questions add column from_activity_approval_module integer ", db);
			execSQL("alter table table_answer_options add column from_activity_approval_module integer ", db);

		case 120:
			execSQL("CREATE TABLE IF NOT EXISTS tbl_outlet_sku_mapping (_id INTEGER PRIMARY KEY AUTOINCREMENT, month_value INTEGER, project_Id INTEGER, clientStore_code TEXT, store_id INTEGER, store_name TEXT, city_id INTEGER, city_name TEXT, state_id INTEGER, state_name TEXT, sku_code TEXT, sku_name TEXT);", db);
		case 121:
			// Geo tagged date time stamp on captured images
			execSQL("alter table tbl_projects add column allow_geo_time_stamp_images integer default 0", db);

		case 122:
			try {
				execSQL("alter table tbl_projects add column geo_time_stamp_module_type integer default 0", db);
			} catch (SQLiteException e) {
				e.printStackTrace();
			}
		case 123:
			execSQL("alter table tbl_fresh_desk_status add column bucket_type text", db);

		case 124:
			execSQL("alter table tbl_stores add column store_Image_List text", db);
			// Master info module
			execSQL("CREATE TABLE IF NOT EXISTS tbl_master_info_detail (projectId INTEGER NOT NULL, categoryId INTEGER NOT NULL, categoryName TEXT NOT NULL, status INTEGER NOT NULL, attributeId INTEGER NOT NULL, attributeType TEXT NOT NULL, attributeName TEXT NOT NULL, displayOrder INTEGER NOT NULL);", db);

		case 125:
			execSQL("create table if not exists tbl_store_call_details(_id integer primary key autoincrement, user_id integer not null, store_id integer not null, call_time text not null, call_duration text not null, gps_location text not null, project_id integer not null, created_Date long not null, source text not null, device_type text not null, app_version integer not null, sent_flag integer not null);", db);

		// Both labels default to '', is_Tl to 0, and store_state_id duplicates the case 34 create.
		case 126:
			execSQL("alter table tbl_projects add column distributor_dynamic_label text not null default ''", db);
			execSQL("alter table tbl_projects add column soq_dynamic_label text not null default ''", db);
			execSQL("alter table tbl_secondary_sales add column is_Tl integer not null default 0 ", db);
			execSQL("alter table tl_planned_stores add column store_state_id integer not null default 0 ", db);

		// The plant, other cost and grade cost tables go through the wrapper with if not exists;
		// the user hierarchy alters duplicate the case 30 create.
		case 127:
			// Plant detail table
			execSQL("create table if not exists tbl_plant_detail_dao(_id integer primary key autoincrement, plant_id integer not null, plant_name text not null);", db);

			// Other cost details
			execSQL("create table if not exists tbl_other_cost_detail(_id integer primary key autoincrement, area_Oh_Cost double not null, plant_Id long not null, prod_Cost double not null, pump_Cost double not null, tm_Fixed_Cost double not null, tm_Variable_Cost double not null);", db);

			// Grade cost details
			execSQL("create table if not exists tbl_rmx_cost_grade_detail(_id integer primary key autoincrement, grade_Id long not null, grade_Name text not null, plant_Id long not null, product_Cat_Id long not null, product_Id integer not null, rm_Cost double not null);", db);
			// Custom territory data
			execSQL("CREATE TABLE IF NOT EXISTS tbl_custom_territory_data(storeId INTEGER NOT NULL, geoId INTEGER NOT NULL, geoName TEXT NOT NULL, projectId INTEGER NOT NULL, levelId INTEGER NOT NULL, parentId INTEGER NOT NULL, levelName TEXT NOT NULL) ", db);

			// User hierarchy flags
			execSQL("alter table tbl_user_hierarchy add column direct_reportee_flag integer not null default 0 ", db);
			execSQL("alter table tbl_user_hierarchy add column up_hierarchy_flag integer not null default 0 ", db);
			execSQL("alter table tbl_user_hierarchy add column down_hierarchy_flag integer not null default 0 ", db);
			execSQL("alter table tbl_user_hierarchy add column role_id integer not null default 0 ", db);
			execSQL("alter table tbl_projects add column direct_reportees_flag integer default 0 ", db);
			execSQL("alter table tbl_projects add column outlet_assign_to text default '' ", db);

		// isEditableFlag duplicates the case 8 question create; the trailing semicolon still forms
		// a single statement.
		case 128:
			// Editable questions and max secondary sale quantity
			execSQL("alter table table_question add column isEditableFlag integer not null default 1;", db);
			// The column is text with default 0, so under text affinity existing projects hold the
			// text '0', while max_ss_quantity_allowed below is an integer.
			execSQL("alter table tbl_projects add column max_ss_quantity text not null default 0 ", db);
			execSQL("alter table tbl_projects add column max_ss_quantity_allowed integer not null default 0 ", db);

		// tbl_custom_banners is created with role, so the case 133 role alter prints a duplicate
		// on it.
		case 129:
			// Role specific custom banners
			execSQL("create table if not exists tbl_custom_banners(project_id integer not null, role_id integer not null, images text not null, role text not null);", db);
		// gpsCoordinates is added with no declared type, which gives it BLOB affinity; it is
		// already in the case 8 create, where this alter prints a duplicate.
		case 130:
			execSQL("alter table table_complete_actvity add column gpsCoordinates not null default '';", db);
		// Runs the guarded block of activity, sales and POSM changes for every upgrade that starts
		// at 131 or below.
		case 131:
			createMissedColumnVersion130(db);
		case 132:
			execSQL("alter table tbl_dynamic_fields add column allowBrowsing integer not null default 0", db);

		case 133:
			execSQL("alter table tbl_menus add column quick_link_section integer not null default 0 ", db);
			execSQL("alter table tbl_menus add column quick_link_menu_sequence integer not null default 0 ", db);
			execSQL("alter table tbl_custom_banners add column role text not null default ''", db);
			execSQL("alter table tbl_custom_banners add column associated_Url text not null default ''", db);

			execSQL("create table if not exists tbl_perno_user_kpi(_id integer primary key autoincrement, user_id integer default 0, project_id integer default 0, kpi_id integer default 0, role_id integer default 0, kpi_value text default '', kpi_name text default '', growth_indicator text default '', kpi_visibility_flag integer default 0, banner_visibility_flag integer default 0 );", db);

			execSQL("alter table tbl_projects add column perno_banner_visibility_flag integer ", db);
			execSQL("alter table tbl_projects add column perno_kpi_tile_visibility_flag integer ", db);

		case 134:
			execSQL("alter table tbl_projects add column sku_grouping_flag integer default 0 ", db);
			execSQL("alter table tbl_projects add column label_unit_for_stock text ", db);
			execSQL("alter table tbl_projects add column label_unit_for_summary_sale text ", db);
			execSQL("alter table tbl_projects add column label_unit_for_each_unit_sell text ", db);
			execSQL("alter table tbl_projects add column label_unit_for_monthly_summary_sale text ", db);

		// The check-in times default to 0; the nearest-store columns duplicate the case 31
		// rebuild, and applicable_for duplicates the case 87 create.
		case 135:
			execSQL("alter table tbl_projects add column checkinCheckoutTime integer not null default 0", db);
			execSQL("alter table tbl_projects add column checkinCheckoutTimeFlag integer not null default 0", db);

			// Nearest outlet
			execSQL("alter table tbl_activity_geofencing add column applicable_for integer not null default 0 ", db);
			execSQL("alter table tbl_attendance add column nearest_store_id integer not null default 0", db);
			// nearest_store_gps is text with default 0, so under text affinity existing rows read
			// the text '0'.
			execSQL("alter table tbl_attendance add column nearest_store_gps text not null default 0", db);
			execSQL("alter table tbl_attendance add column distance_to_store float not null default 0", db);

		// group_in_one_tab_flag is already in the case 8 activity create, so there it prints a
		// duplicate.
		case 136:
			/* Tab wise grouping of activities */
			execSQL("alter table table_market_actvity add column group_in_one_tab_flag integer not null default 0 ", db);


		// The out_store columns duplicate the case 31 rebuild; fileName_local duplicates the case
		// 16 create; menu_id reads 0 on existing visit rows.
		case 137:
			execSQL("alter table tbl_attendance add column out_store_id integer", db);
			// out_store_gps and the next column are added with no type or default, so where they
			// are new they take BLOB affinity and existing rows read null.
			execSQL("alter table tbl_attendance add column out_store_gps ", db);
			execSQL("alter table tbl_attendance add column out_store_distance ", db);
			/* Local file name of a saved image */
			execSQL("alter table tbl_multiple_pop_image add column fileName_local text default ''", db);

			execSQL("alter table tbl_mearch_visit add column menu_id integer default 0 ", db);
			execSQL("alter table tbl_mearch_visit_pop add column menu_id integer default 0 ", db);

		// Last step of the chain; flutterUIFlag defaults to 0.
		case 138:
			execSQL("alter table tbl_projects add column flutterUIFlag integer default 0 ", db);
			// Ends the fall-through; a step for a later version has to go in a new case above this
			// break.
			break;

		// Reached only when oldVersion matches no label, which is any value outside 1 to 138; such
		// an upgrade makes no change.
		default:
			break;
		}
	}

	// Adds columns and tables that may be missing after the version 130 upgrade
	private void createMissedColumnVersion130(SQLiteDatabase db) {

		// Each statement in the three groups goes through execSQL, which prints an SQLiteException
		// and returns, so a failed statement does not skip the rest of its group.
		try {
			// Distributor mapping for activities
			execSQL("alter table table_store_market_actvity add column distributor_id integer ", db);
			// These distributor columns are already in the case 8 activity creates and the case 80
			// create of table_last_submitted_actvity, so on those tables each alter prints a
			// duplicate.
			execSQL("alter table table_market_actvity add column distributor_ids text ", db);
			execSQL("alter table table_market_actvity add column distributor_map_flag integer ", db);
			execSQL("alter table table_last_submitted_actvity add column distributor_id integer ", db);
		} catch (SQLiteException e) {
			e.printStackTrace();
		}

		try {
			// Existing secondary sales read soq_value 0 from the default.
			execSQL("alter table tbl_secondary_sales add column soq_value integer not null default 0", db);
		} catch (SQLiteException e) {
			e.printStackTrace();
		}

		try {
			execSQL("create table if not exists tbl_asset_tracking(_id integer primary key autoincrement, store_id integer not null, posm_id integer not null, count integer not null, posm_performed_date text default '', project_id integer not null);", db);

			execSQL("create table if not exists tbl_perno_posm_condition(_id integer primary key autoincrement, posm_condition_id integer not null, posm_condition text not null, project_id integer not null);", db);

			// posm_condition_id, transaction_flag and previous_quantity have no default, so
			// existing visit pop rows read null in all three.
			execSQL("alter table tbl_mearch_visit_pop add column posm_condition_id integer;", db);

			execSQL("alter table tbl_mearch_visit_pop add column transaction_flag integer;", db);

			execSQL("alter table tbl_mearch_visit_pop add column previous_quantity integer;", db);

			execSQL("create table if not exists tbl_brand_asset_data(_id integer primary key autoincrement, asset_type_id integer not null, asset_name text not null, brand_family_id integer not null, brand_family_name text not null, posm_id integer not null, project_id integer not null);", db);

			execSQL("alter table tbl_projects add column posm_condition_label text default '';", db);
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds the two parent-related custom attribute columns, both int default 0; it is called from
	 * case 89, and on a tbl_custom_attributes created in case 39 both alters print duplicates.
	 */
	private void createMissedColumnVersion88(SQLiteDatabase db) {
		try {
			execSQL("alter table tbl_custom_attributes add column applicable_for_parent int default 0", db);
			execSQL("alter table tbl_custom_attributes add column required_during_addition_through_app int default 0", db);
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Reads every activity's store_ids, activityId and project_id and inserts one mapping row per
	 * comma-separated store id. Example: activity 7 in project 3 with store_ids "12,15" yields the
	 * rows (7, 12, 3) and (7, 15, 3).
	 */
	private void updateActivityStoreMappingTable(SQLiteDatabase db) {

		// With no where clause, the query returns every activity; the cursor is closed once the
		// loop ends.
		Cursor c = db.rawQuery("SELECT store_ids, activityId, project_id FROM table_market_actvity", null);
		// The count check guards moveToFirst and the do-while; on an empty activity table nothing
		// is read or inserted.
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				// Null and empty store_ids are skipped, since splitting an empty string gives one
				// empty piece that Integer.valueOf would reject with NumberFormatException.
				if (c.getString(c.getColumnIndexOrThrow("store_ids")) != null && c.getString(c.getColumnIndexOrThrow("store_ids")).length() > 0) {
					// String.split drops trailing empty pieces, so "12,15," gives two ids, but a
					// piece with spaces, as in "12, 15", makes Integer.valueOf throw
					// NumberFormatException, which is not caught here and leaves onUpgrade.
					for (String storeId : c.getString(c.getColumnIndexOrThrow("store_ids")).split(",")) {
						// A new ContentValues for each store id holds the three mapped columns; id
						// and from_activity_approval_module are left out of the insert.
						ContentValues values = new ContentValues();
						values.put("activity_id", Integer.valueOf(c.getInt(c.getColumnIndexOrThrow("activityId"))));
						values.put("store_id", Integer.valueOf(storeId));
						values.put("project_id", Integer.valueOf(c.getInt(c.getColumnIndexOrThrow("project_id"))));
						// The insert goes straight to the database rather than through execSQL,
						// and its return value is not checked.
						db.insert("table_market_activity_store_mapping", null, values);
					}
				}
			} while (c.moveToNext());
		}
		// Runs only after the loop has finished normally.
		c.close();
	}

	// Deletes sent each unit stock rows that are marked for delete
	private void createTriggers(SQLiteDatabase db) {

		// CREATE TRIGGER has no if not exists, so a second call fails with the trigger already
		// present; catching Exception keeps that failure from stopping onCreate or onUpgrade.
		try {
			// After any update whose SET names sent_status_flag, the trigger deletes every row in
			// the table that has sent_status_flag 1 and mark_as_delete 1, not only the updated
			// row. Example: marking one row as sent also removes any older sent rows already
			// flagged for delete.
			db.execSQL("CREATE TRIGGER stock_delete after update of sent_status_flag on tbl_each_unit_stock BEGIN delete from tbl_each_unit_stock where sent_status_flag = 1 and mark_as_delete = 1; END; ");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes the SQL first and the database second, the reverse of db.execSQL. Only SQLCipher's
	 * SQLiteException is caught; other runtime exceptions pass through to the caller.
	 */
	private void execSQL(String sql, SQLiteDatabase db) {
		try {
			// A failure is printed and the method returns normally, so the caller cannot tell a
			// skipped statement from one that succeeded.
			db.execSQL(sql);
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
	}

}
