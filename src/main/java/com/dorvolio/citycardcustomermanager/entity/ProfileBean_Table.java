/*
 * Stores ProfileBean objects in a SQLite table and reads them back through DBFlow's ModelAdapter
 * hooks. The table has 31 TEXT columns and member_id as its primary key. Static Property fields
 * name each column for query building, and ALL_COLUMN_PROPERTIES and getProperty expose them by
 * position and by name. Writes take one of two paths: bindToInsertStatement fills the ?
 * placeholders of the INSERT strings by position, and bindToInsertValues fills a ContentValues by
 * column name. Reads go through loadFromCursor, which finds each column by name. The column order
 * in the CREATE string, the INSERT strings, the property array and the bind indexes must stay the
 * same, or values land in the wrong columns.
 */
package com.dorvolio.citycardcustomermanager.entity;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Every override is final and the column fields are static, so an adapter instance keeps no
 * per-row state; any number of rows can pass through the same methods one after another.
 */
public final class ProfileBean_Table extends ModelAdapter<ProfileBean> {
    /**
     * CREATE TABLE IF NOT EXISTS `ProfileBean`(`member_id` TEXT,`status` TEXT,`openid` TEXT,`name` TEXT,`mobile` TEXT,`agents_id` TEXT,`service_agents_id` TEXT,`sex` TEXT,`birthday_type` TEXT,`birthday` TEXT,`idcard` TEXT,`addtime` TEXT,`area_id` TEXT,`address` TEXT,`grade_id` TEXT,`money_credit_limit` TEXT,`money_sum` TEXT,`points_sum` TEXT,`card_code` TEXT,`head_img_id` TEXT,`ref_member_id` TEXT,`upgrade_points` TEXT,`upgrade_lock` TEXT,`relegated_time` TEXT,`unionpay_merchant_number` TEXT,`pay_method_id` TEXT,`number_id` TEXT,`area` TEXT,`head_img_thumb` TEXT,`head_imgs_original` TEXT,`grade` TEXT, PRIMARY KEY(`member_id`));
     */
    public static final Property<String> member_id = new Property<String>(ProfileBean.class, "member_id");
    /**
     * Each Property pairs ProfileBean with one unquoted column name, and query code builds
     * conditions from it, as getPrimaryConditionClause does with member_id.eq. All of them are
     * typed String because every column in the table is TEXT.
     */
    public static final Property<String> status = new Property<String>(ProfileBean.class, "status");
    public static final Property<String> openid = new Property<String>(ProfileBean.class, "openid");
    public static final Property<String> name = new Property<String>(ProfileBean.class, "name");
    public static final Property<String> mobile = new Property<String>(ProfileBean.class, "mobile");
    public static final Property<String> agents_id = new Property<String>(ProfileBean.class, "agents_id");
    public static final Property<String> service_agents_id = new Property<String>(ProfileBean.class, "service_agents_id");
    public static final Property<String> sex = new Property<String>(ProfileBean.class, "sex");
    public static final Property<String> birthday_type = new Property<String>(ProfileBean.class, "birthday_type");
    public static final Property<String> birthday = new Property<String>(ProfileBean.class, "birthday");
    public static final Property<String> idcard = new Property<String>(ProfileBean.class, "idcard");
    public static final Property<String> addtime = new Property<String>(ProfileBean.class, "addtime");
    public static final Property<String> area_id = new Property<String>(ProfileBean.class, "area_id");
    public static final Property<String> address = new Property<String>(ProfileBean.class, "address");
    public static final Property<String> grade_id = new Property<String>(ProfileBean.class, "grade_id");
    /**
     * The money, points and time columns here are String properties as well, so conditions built
     * from them compare text in SQLite, not numbers. Under text ordering "100" sorts before "99",
     * and a range query on these columns follows that order.
     */
    public static final Property<String> money_credit_limit = new Property<String>(ProfileBean.class, "money_credit_limit");
    public static final Property<String> money_sum = new Property<String>(ProfileBean.class, "money_sum");
    public static final Property<String> points_sum = new Property<String>(ProfileBean.class, "points_sum");
    public static final Property<String> card_code = new Property<String>(ProfileBean.class, "card_code");
    public static final Property<String> head_img_id = new Property<String>(ProfileBean.class, "head_img_id");
    public static final Property<String> ref_member_id = new Property<String>(ProfileBean.class, "ref_member_id");
    public static final Property<String> upgrade_points = new Property<String>(ProfileBean.class, "upgrade_points");
    public static final Property<String> upgrade_lock = new Property<String>(ProfileBean.class, "upgrade_lock");
    public static final Property<String> relegated_time = new Property<String>(ProfileBean.class, "relegated_time");
    public static final Property<String> unionpay_merchant_number = new Property<String>(ProfileBean.class, "unionpay_merchant_number");
    public static final Property<String> pay_method_id = new Property<String>(ProfileBean.class, "pay_method_id");
    public static final Property<String> number_id = new Property<String>(ProfileBean.class, "number_id");
    public static final Property<String> area = new Property<String>(ProfileBean.class, "area");
    public static final Property<String> head_img_thumb = new Property<String>(ProfileBean.class, "head_img_thumb");
    public static final Property<String> head_imgs_original = new Property<String>(ProfileBean.class, "head_imgs_original");
    public static final Property<String> grade = new Property<String>(ProfileBean.class, "grade");

    /**
     * The order here is the table's column order: member_id first and grade last. A column added
     * to the table must be added here in the same position as in the CREATE and INSERT strings.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{member_id, status, openid, name, mobile, agents_id, service_agents_id, sex, birthday_type, birthday, idcard, addtime, area_id, address, grade_id, money_credit_limit, money_sum, points_sum, card_code, head_img_id, ref_member_id, upgrade_points, upgrade_lock, relegated_time, unionpay_merchant_number, pay_method_id, number_id, area, head_img_thumb, head_imgs_original, grade};

    /**
     * holder is not used; only the database definition is passed to ModelAdapter.
     */
    public ProfileBean_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<ProfileBean> getModelClass() {
        // Names the model type this adapter serves, so the library can match ProfileBean requests
        // to this table.
        return ProfileBean.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        // Returns the static array itself, not a copy, so any caller that writes into it changes
        // what every later caller sees.
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        // The case labels are backtick-quoted, so the name is quoted first: both "status" and
        // "`status`" then reach the same case, while a name that is already quoted is left as it
        // is.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        // A switch on a String matches with equals, so the match is case-sensitive. For example,
        // "money_sum" becomes "`money_sum`" and returns money_sum, but "Money_Sum" falls through
        // to the default.
        switch (columnName) {
            case "`member_id`": {
                return member_id;
            }
            case "`status`": {
                return status;
            }
            case "`openid`": {
                return openid;
            }
            case "`name`": {
                return name;
            }
            case "`mobile`": {
                return mobile;
            }
            case "`agents_id`": {
                return agents_id;
            }
            case "`service_agents_id`": {
                return service_agents_id;
            }
            case "`sex`": {
                return sex;
            }
            case "`birthday_type`": {
                return birthday_type;
            }
            case "`birthday`": {
                return birthday;
            }
            case "`idcard`": {
                return idcard;
            }
            case "`addtime`": {
                return addtime;
            }
            case "`area_id`": {
                return area_id;
            }
            case "`address`": {
                return address;
            }
            case "`grade_id`": {
                return grade_id;
            }
            case "`money_credit_limit`": {
                return money_credit_limit;
            }
            case "`money_sum`": {
                return money_sum;
            }
            case "`points_sum`": {
                return points_sum;
            }
            case "`card_code`": {
                return card_code;
            }
            case "`head_img_id`": {
                return head_img_id;
            }
            case "`ref_member_id`": {
                return ref_member_id;
            }
            case "`upgrade_points`": {
                return upgrade_points;
            }
            case "`upgrade_lock`": {
                return upgrade_lock;
            }
            case "`relegated_time`": {
                return relegated_time;
            }
            case "`unionpay_merchant_number`": {
                return unionpay_merchant_number;
            }
            case "`pay_method_id`": {
                return pay_method_id;
            }
            case "`number_id`": {
                return number_id;
            }
            case "`area`": {
                return area;
            }
            case "`head_img_thumb`": {
                return head_img_thumb;
            }
            case "`head_imgs_original`": {
                return head_imgs_original;
            }
            case "`grade`": {
                return grade;
            }
            // Any name that does not belong to this table, including null, ends here (null by the
            // NullPointerException of the String switch if not sooner); no lookup returns null.
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final String getTableName() {
        // Quoted the same way as the table name inside the CREATE and INSERT strings, so the three
        // stay identical text.
        return "`ProfileBean`";
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, ProfileBean model) {
        // Passes start 0, so the 31 columns fill SQLite's 1-based parameter slots 1 through 31 in
        // table order.
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ProfileBean model, int start) {
        // Slot start + 1 holds member_id, the primary key. Each block after it moves one slot
        // further, in the same order as the INSERT column list.
        if (model.member_id != null) {
            statement.bindString(start + 1, model.member_id);
        } else {
            statement.bindNull(start + 1);
        }
        if (model.status != null) {
            statement.bindString(start + 2, model.status);
        } else {
            statement.bindNull(start + 2);
        }
        if (model.openid != null) {
            statement.bindString(start + 3, model.openid);
        } else {
            statement.bindNull(start + 3);
        }
        if (model.name != null) {
            statement.bindString(start + 4, model.name);
        } else {
            statement.bindNull(start + 4);
        }
        if (model.mobile != null) {
            statement.bindString(start + 5, model.mobile);
        } else {
            statement.bindNull(start + 5);
        }
        if (model.agents_id != null) {
            statement.bindString(start + 6, model.agents_id);
        } else {
            statement.bindNull(start + 6);
        }
        if (model.service_agents_id != null) {
            statement.bindString(start + 7, model.service_agents_id);
        } else {
            statement.bindNull(start + 7);
        }
        if (model.sex != null) {
            statement.bindString(start + 8, model.sex);
        } else {
            statement.bindNull(start + 8);
        }
        if (model.birthday_type != null) {
            statement.bindString(start + 9, model.birthday_type);
        } else {
            statement.bindNull(start + 9);
        }
        if (model.birthday != null) {
            statement.bindString(start + 10, model.birthday);
        } else {
            statement.bindNull(start + 10);
        }
        if (model.idcard != null) {
            statement.bindString(start + 11, model.idcard);
        } else {
            statement.bindNull(start + 11);
        }
        if (model.addtime != null) {
            statement.bindString(start + 12, model.addtime);
        } else {
            statement.bindNull(start + 12);
        }
        if (model.area_id != null) {
            statement.bindString(start + 13, model.area_id);
        } else {
            statement.bindNull(start + 13);
        }
        if (model.address != null) {
            statement.bindString(start + 14, model.address);
        } else {
            statement.bindNull(start + 14);
        }
        if (model.grade_id != null) {
            statement.bindString(start + 15, model.grade_id);
        } else {
            statement.bindNull(start + 15);
        }
        // Money amounts are bound as text exactly as held in the model. No number parsing or
        // rounding happens, so a value such as "12.50" is stored with its trailing zero.
        if (model.money_credit_limit != null) {
            statement.bindString(start + 16, model.money_credit_limit);
        } else {
            statement.bindNull(start + 16);
        }
        if (model.money_sum != null) {
            statement.bindString(start + 17, model.money_sum);
        } else {
            statement.bindNull(start + 17);
        }
        if (model.points_sum != null) {
            statement.bindString(start + 18, model.points_sum);
        } else {
            statement.bindNull(start + 18);
        }
        if (model.card_code != null) {
            statement.bindString(start + 19, model.card_code);
        } else {
            statement.bindNull(start + 19);
        }
        if (model.head_img_id != null) {
            statement.bindString(start + 20, model.head_img_id);
        } else {
            statement.bindNull(start + 20);
        }
        if (model.ref_member_id != null) {
            statement.bindString(start + 21, model.ref_member_id);
        } else {
            statement.bindNull(start + 21);
        }
        if (model.upgrade_points != null) {
            statement.bindString(start + 22, model.upgrade_points);
        } else {
            statement.bindNull(start + 22);
        }
        if (model.upgrade_lock != null) {
            statement.bindString(start + 23, model.upgrade_lock);
        } else {
            statement.bindNull(start + 23);
        }
        if (model.relegated_time != null) {
            statement.bindString(start + 24, model.relegated_time);
        } else {
            statement.bindNull(start + 24);
        }
        if (model.unionpay_merchant_number != null) {
            statement.bindString(start + 25, model.unionpay_merchant_number);
        } else {
            statement.bindNull(start + 25);
        }
        if (model.pay_method_id != null) {
            statement.bindString(start + 26, model.pay_method_id);
        } else {
            statement.bindNull(start + 26);
        }
        if (model.number_id != null) {
            statement.bindString(start + 27, model.number_id);
        } else {
            statement.bindNull(start + 27);
        }
        if (model.area != null) {
            statement.bindString(start + 28, model.area);
        } else {
            statement.bindNull(start + 28);
        }
        if (model.head_img_thumb != null) {
            statement.bindString(start + 29, model.head_img_thumb);
        } else {
            statement.bindNull(start + 29);
        }
        if (model.head_imgs_original != null) {
            statement.bindString(start + 30, model.head_imgs_original);
        } else {
            statement.bindNull(start + 30);
        }
        // This is the last slot, start + 31. It must match the final column and placeholder of
        // getInsertStatementQuery, or the statement is left with an unbound or extra parameter.
        if (model.grade != null) {
            statement.bindString(start + 31, model.grade);
        } else {
            statement.bindNull(start + 31);
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, ProfileBean model) {
        // Update and insert use the same mapping, so a ContentValues update also writes all 31
        // columns. Fields that are null overwrite stored values with NULL.
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, ProfileBean model) {
        // Keys are the unquoted column names. Each put stores the field as it is, and a null field
        // becomes a null entry, which SQLite writes as NULL.
        values.put("member_id", model.member_id != null ? model.member_id : null);
        values.put("status", model.status != null ? model.status : null);
        values.put("openid", model.openid != null ? model.openid : null);
        values.put("name", model.name != null ? model.name : null);
        values.put("mobile", model.mobile != null ? model.mobile : null);
        values.put("agents_id", model.agents_id != null ? model.agents_id : null);
        values.put("service_agents_id", model.service_agents_id != null ? model.service_agents_id : null);
        values.put("sex", model.sex != null ? model.sex : null);
        values.put("birthday_type", model.birthday_type != null ? model.birthday_type : null);
        values.put("birthday", model.birthday != null ? model.birthday : null);
        values.put("idcard", model.idcard != null ? model.idcard : null);
        values.put("addtime", model.addtime != null ? model.addtime : null);
        values.put("area_id", model.area_id != null ? model.area_id : null);
        values.put("address", model.address != null ? model.address : null);
        values.put("grade_id", model.grade_id != null ? model.grade_id : null);
        values.put("money_credit_limit", model.money_credit_limit != null ? model.money_credit_limit : null);
        values.put("money_sum", model.money_sum != null ? model.money_sum : null);
        values.put("points_sum", model.points_sum != null ? model.points_sum : null);
        values.put("card_code", model.card_code != null ? model.card_code : null);
        values.put("head_img_id", model.head_img_id != null ? model.head_img_id : null);
        values.put("ref_member_id", model.ref_member_id != null ? model.ref_member_id : null);
        values.put("upgrade_points", model.upgrade_points != null ? model.upgrade_points : null);
        values.put("upgrade_lock", model.upgrade_lock != null ? model.upgrade_lock : null);
        values.put("relegated_time", model.relegated_time != null ? model.relegated_time : null);
        values.put("unionpay_merchant_number", model.unionpay_merchant_number != null ? model.unionpay_merchant_number : null);
        values.put("pay_method_id", model.pay_method_id != null ? model.pay_method_id : null);
        values.put("number_id", model.number_id != null ? model.number_id : null);
        values.put("area", model.area != null ? model.area : null);
        values.put("head_img_thumb", model.head_img_thumb != null ? model.head_img_thumb : null);
        values.put("head_imgs_original", model.head_imgs_original != null ? model.head_imgs_original : null);
        values.put("grade", model.grade != null ? model.grade : null);
    }

    @Override
    public final void loadFromCursor(Cursor cursor, ProfileBean model) {
        int index_member_id = cursor.getColumnIndex("member_id");
        // isNull is checked before getString so that a NULL cell gives a Java null, not whatever
        // getString returns for NULL.
        if (index_member_id != -1 && !cursor.isNull(index_member_id)) {
            model.member_id = cursor.getString(index_member_id);
        } else {
            model.member_id = null;
        }
        int index_status = cursor.getColumnIndex("status");
        if (index_status != -1 && !cursor.isNull(index_status)) {
            model.status = cursor.getString(index_status);
        } else {
            model.status = null;
        }
        int index_openid = cursor.getColumnIndex("openid");
        if (index_openid != -1 && !cursor.isNull(index_openid)) {
            model.openid = cursor.getString(index_openid);
        } else {
            model.openid = null;
        }
        int index_name = cursor.getColumnIndex("name");
        if (index_name != -1 && !cursor.isNull(index_name)) {
            model.name = cursor.getString(index_name);
        } else {
            model.name = null;
        }
        int index_mobile = cursor.getColumnIndex("mobile");
        if (index_mobile != -1 && !cursor.isNull(index_mobile)) {
            model.mobile = cursor.getString(index_mobile);
        } else {
            model.mobile = null;
        }
        int index_agents_id = cursor.getColumnIndex("agents_id");
        if (index_agents_id != -1 && !cursor.isNull(index_agents_id)) {
            model.agents_id = cursor.getString(index_agents_id);
        } else {
            model.agents_id = null;
        }
        int index_service_agents_id = cursor.getColumnIndex("service_agents_id");
        if (index_service_agents_id != -1 && !cursor.isNull(index_service_agents_id)) {
            model.service_agents_id = cursor.getString(index_service_agents_id);
        } else {
            model.service_agents_id = null;
        }
        int index_sex = cursor.getColumnIndex("sex");
        if (index_sex != -1 && !cursor.isNull(index_sex)) {
            model.sex = cursor.getString(index_sex);
        } else {
            model.sex = null;
        }
        int index_birthday_type = cursor.getColumnIndex("birthday_type");
        if (index_birthday_type != -1 && !cursor.isNull(index_birthday_type)) {
            model.birthday_type = cursor.getString(index_birthday_type);
        } else {
            model.birthday_type = null;
        }
        int index_birthday = cursor.getColumnIndex("birthday");
        if (index_birthday != -1 && !cursor.isNull(index_birthday)) {
            model.birthday = cursor.getString(index_birthday);
        } else {
            model.birthday = null;
        }
        int index_idcard = cursor.getColumnIndex("idcard");
        if (index_idcard != -1 && !cursor.isNull(index_idcard)) {
            model.idcard = cursor.getString(index_idcard);
        } else {
            model.idcard = null;
        }
        int index_addtime = cursor.getColumnIndex("addtime");
        if (index_addtime != -1 && !cursor.isNull(index_addtime)) {
            model.addtime = cursor.getString(index_addtime);
        } else {
            model.addtime = null;
        }
        int index_area_id = cursor.getColumnIndex("area_id");
        if (index_area_id != -1 && !cursor.isNull(index_area_id)) {
            model.area_id = cursor.getString(index_area_id);
        } else {
            model.area_id = null;
        }
        int index_address = cursor.getColumnIndex("address");
        if (index_address != -1 && !cursor.isNull(index_address)) {
            model.address = cursor.getString(index_address);
        } else {
            model.address = null;
        }
        int index_grade_id = cursor.getColumnIndex("grade_id");
        if (index_grade_id != -1 && !cursor.isNull(index_grade_id)) {
            model.grade_id = cursor.getString(index_grade_id);
        } else {
            model.grade_id = null;
        }
        // Money and point values come back as the stored text, unchanged. Any arithmetic on them
        // has to parse the string first.
        int index_money_credit_limit = cursor.getColumnIndex("money_credit_limit");
        if (index_money_credit_limit != -1 && !cursor.isNull(index_money_credit_limit)) {
            model.money_credit_limit = cursor.getString(index_money_credit_limit);
        } else {
            model.money_credit_limit = null;
        }
        int index_money_sum = cursor.getColumnIndex("money_sum");
        if (index_money_sum != -1 && !cursor.isNull(index_money_sum)) {
            model.money_sum = cursor.getString(index_money_sum);
        } else {
            model.money_sum = null;
        }
        int index_points_sum = cursor.getColumnIndex("points_sum");
        if (index_points_sum != -1 && !cursor.isNull(index_points_sum)) {
            model.points_sum = cursor.getString(index_points_sum);
        } else {
            model.points_sum = null;
        }
        int index_card_code = cursor.getColumnIndex("card_code");
        if (index_card_code != -1 && !cursor.isNull(index_card_code)) {
            model.card_code = cursor.getString(index_card_code);
        } else {
            model.card_code = null;
        }
        int index_head_img_id = cursor.getColumnIndex("head_img_id");
        if (index_head_img_id != -1 && !cursor.isNull(index_head_img_id)) {
            model.head_img_id = cursor.getString(index_head_img_id);
        } else {
            model.head_img_id = null;
        }
        int index_ref_member_id = cursor.getColumnIndex("ref_member_id");
        if (index_ref_member_id != -1 && !cursor.isNull(index_ref_member_id)) {
            model.ref_member_id = cursor.getString(index_ref_member_id);
        } else {
            model.ref_member_id = null;
        }
        int index_upgrade_points = cursor.getColumnIndex("upgrade_points");
        if (index_upgrade_points != -1 && !cursor.isNull(index_upgrade_points)) {
            model.upgrade_points = cursor.getString(index_upgrade_points);
        } else {
            model.upgrade_points = null;
        }
        int index_upgrade_lock = cursor.getColumnIndex("upgrade_lock");
        if (index_upgrade_lock != -1 && !cursor.isNull(index_upgrade_lock)) {
            model.upgrade_lock = cursor.getString(index_upgrade_lock);
        } else {
            model.upgrade_lock = null;
        }
        int index_relegated_time = cursor.getColumnIndex("relegated_time");
        if (index_relegated_time != -1 && !cursor.isNull(index_relegated_time)) {
            model.relegated_time = cursor.getString(index_relegated_time);
        } else {
            model.relegated_time = null;
        }
        int index_unionpay_merchant_number = cursor.getColumnIndex("unionpay_merchant_number");
        if (index_unionpay_merchant_number != -1 && !cursor.isNull(index_unionpay_merchant_number)) {
            model.unionpay_merchant_number = cursor.getString(index_unionpay_merchant_number);
        } else {
            model.unionpay_merchant_number = null;
        }
        int index_pay_method_id = cursor.getColumnIndex("pay_method_id");
        if (index_pay_method_id != -1 && !cursor.isNull(index_pay_method_id)) {
            model.pay_method_id = cursor.getString(index_pay_method_id);
        } else {
            model.pay_method_id = null;
        }
        int index_number_id = cursor.getColumnIndex("number_id");
        if (index_number_id != -1 && !cursor.isNull(index_number_id)) {
            model.number_id = cursor.getString(index_number_id);
        } else {
            model.number_id = null;
        }
        int index_area = cursor.getColumnIndex("area");
        if (index_area != -1 && !cursor.isNull(index_area)) {
            model.area = cursor.getString(index_area);
        } else {
            model.area = null;
        }
        int index_head_img_thumb = cursor.getColumnIndex("head_img_thumb");
        if (index_head_img_thumb != -1 && !cursor.isNull(index_head_img_thumb)) {
            model.head_img_thumb = cursor.getString(index_head_img_thumb);
        } else {
            model.head_img_thumb = null;
        }
        int index_head_imgs_original = cursor.getColumnIndex("head_imgs_original");
        if (index_head_imgs_original != -1 && !cursor.isNull(index_head_imgs_original)) {
            model.head_imgs_original = cursor.getString(index_head_imgs_original);
        } else {
            model.head_imgs_original = null;
        }
        // grade is read last here, but because lookup is by name, this block's order does not
        // depend on its position in the cursor.
        int index_grade = cursor.getColumnIndex("grade");
        if (index_grade != -1 && !cursor.isNull(index_grade)) {
            model.grade = cursor.getString(index_grade);
        } else {
            model.grade = null;
        }
    }

    @Override
    public final boolean exists(ProfileBean model, DatabaseWrapper wrapper) {
        // Runs a COUNT query over the primary-key clause, so the answer depends only on member_id.
        // Two models with the same member_id and different other fields both count as existing.
        return SQLite.selectCountOf()
                .from(ProfileBean.class)
                .where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(ProfileBean model) {
        ConditionGroup clause = ConditionGroup.clause();
        // eq binds the model's current member_id. A model whose member_id has changed since it was
        // saved matches the row for the new value, not the old one.
        clause.and(member_id.eq(model.member_id));
        return clause;
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS turns a second run on an existing table into a no-op, so this text never
        // changes the columns of a table that is already there. Every column is TEXT, and
        // member_id is the PRIMARY KEY, so a plain INSERT of a member_id that is already stored
        // breaks the key constraint.
        return "CREATE TABLE IF NOT EXISTS `ProfileBean`(`member_id` TEXT,`status` TEXT,`openid` TEXT,`name` TEXT,`mobile` TEXT,`agents_id` TEXT,`service_agents_id` TEXT,`sex` TEXT,`birthday_type` TEXT,`birthday` TEXT,`idcard` TEXT,`addtime` TEXT,`area_id` TEXT,`address` TEXT,`grade_id` TEXT,`money_credit_limit` TEXT,`money_sum` TEXT,`points_sum` TEXT,`card_code` TEXT,`head_img_id` TEXT,`ref_member_id` TEXT,`upgrade_points` TEXT,`upgrade_lock` TEXT,`relegated_time` TEXT,`unionpay_merchant_number` TEXT,`pay_method_id` TEXT,`number_id` TEXT,`area` TEXT,`head_img_thumb` TEXT,`head_imgs_original` TEXT,`grade` TEXT, PRIMARY KEY(`member_id`));";
    }

    @Override
    public final ProfileBean newInstance() {
        // Gives an empty ProfileBean, with every field null, for loadFromCursor or other callers
        // to fill.
        return new ProfileBean();
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Plain INSERT with one ? per column in table order. bindToInsertStatement fills the
        // placeholders starting from start + 1, and a duplicate member_id makes the insert fail on
        // the primary key rather than replace the row.
        return "INSERT INTO `ProfileBean`(`member_id`,`status`,`openid`,`name`,`mobile`,`agents_id`,`service_agents_id`,`sex`,`birthday_type`,`birthday`,`idcard`,`addtime`,`area_id`,`address`,`grade_id`,`money_credit_limit`,`money_sum`,`points_sum`,`card_code`,`head_img_id`,`ref_member_id`,`upgrade_points`,`upgrade_lock`,`relegated_time`,`unionpay_merchant_number`,`pay_method_id`,`number_id`,`area`,`head_img_thumb`,`head_imgs_original`,`grade`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getInsertStatementQuery() {
        // The same text as getCompiledStatementQuery, so both insert paths use one column order
        // and one slot layout. A change to either string has to be made to both and to the bind
        // indexes.
        return "INSERT INTO `ProfileBean`(`member_id`,`status`,`openid`,`name`,`mobile`,`agents_id`,`service_agents_id`,`sex`,`birthday_type`,`birthday`,`idcard`,`addtime`,`area_id`,`address`,`grade_id`,`money_credit_limit`,`money_sum`,`points_sum`,`card_code`,`head_img_id`,`ref_member_id`,`upgrade_points`,`upgrade_lock`,`relegated_time`,`unionpay_merchant_number`,`pay_method_id`,`number_id`,`area`,`head_img_thumb`,`head_imgs_original`,`grade`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
