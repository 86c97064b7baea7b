/*
 * Wraps one SQLite file at a fixed absolute path in an SQLiteOpenHelper subclass and gives the app
 * one method per query or write it needs. The generic helpers (exec, select, insert, delete,
 * update) take table names, clauses and column/value arrays from the caller. Each named Select_
 * and get method runs one fixed statement against one table and returns an open Cursor, which the
 * caller must close. The city methods instead read the city table themselves, turn each row into a
 * City and close their cursor before returning. Several write methods close the shared database
 * handle when they finish, and the helper opens it again on the next getReadableDatabase or
 * getWritableDatabase call.
 */
package com.nordelor.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.nordelor.json.City;

import java.util.ArrayList;
import java.util.List;

public class sqliteOper extends SQLiteOpenHelper {

    /**
     * The path is absolute, so the helper opens this exact file rather than a name under the app's
     * default database directory.
     */
    private static final String DATABASE_NAME = "/data/data/com.nordelor//cool.db";

    /**
     * Raising this number makes the helper call onUpgrade, which runs no statements, so the schema
     * would stay as it is.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * getAllCity and getCityInfo build their SQL from this name; Select_countrybyid writes the
     * table name literally.
     */
    private static final String CITY_TABLE_NAME = "city";

    public sqliteOper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * No tables are created here, so a newly created file is empty, and every table named by the
     * methods below must already exist in the file before they can succeed.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void init() {
    }

    /**
     * 删除或新增
     * 执行删除或新增SQL语句,在new SqliteOper之后
     */
    public void exec(String sql, Object[] object) {
        // getWritableDatabase opens or creates the file on first use and returns the cached handle
        // afterwards; execSQL binds the array elements to the ? marks in order and returns
        // nothing, so it fits statements without a result set.
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql, object);
    }

    /**
     * 删除或新增
     * 执行删除或新增SQL语句,在new SqliteOper之后
     */
    public void exec(String sql) {
        // With no bind arguments, any values must already be written into sql itself.
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql);
    }

    /**
     * 查询
     */
    public Cursor select(String table_Name, String[] columns,
                         String sqlSelect, String[] parms) {
        SQLiteDatabase db = this.getReadableDatabase(); // 一开始已创建一个数据库，所以读写数据库的返回值总是同一个。
        // groupBy, having and orderBy are null, so rows come back in SQLite's own order; a null
        // sqlSelect matches every row, and parms fill the ? marks in sqlSelect from left to right.
        Cursor cursor = db.query(table_Name, columns, sqlSelect,
                parms, null, null, null);
        return cursor;
    }

    /**
     * 插入
     * 向任意UserTable表里插入任意键，任意字段，任意值
     *
     * @return number
     */
    public long insert(String table_Name, String key, String[] id,
                       String[] value) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        // id and value are paired by index: id[i] names the column and value[i] gives its value.
        // value must be at least as long as id, or the loop throws ArrayIndexOutOfBoundsException,
        // and a repeated column name keeps its last value.
        for (int i = 0; i < id.length; i++) {
            cv.put(id[i], value[i]);
        }
        // key is the null-column hack: when id is empty, SQLite needs one column it may set to
        // NULL in order to insert a row at all. The result is the new row ID, or -1 when the
        // insert fails.
        long row = db.insert(table_Name, key, cv);
        return row;
    }

    /**
     * 删除
     * 根据指定表删除指定数据项
     *
     * @return number
     */
    public int delete(String table_Name, String sqlWhere, String[] whereValue) {
        // 返回受影响的行数
        SQLiteDatabase db = this.getWritableDatabase();
        // A null sqlWhere deletes every row. The return value is the count of removed rows, for
        // example 0 when nothing matched.
        return db.delete(table_Name, sqlWhere, whereValue);
    }

    /**
     * 更新
     * 根据提供的表的表名(UserTable,UserTable,如果传入的是表名)和指定条件，变更指定数据项的值
     *
     * @return number
     */
    public int update(String table_Name, String sqlWhere,
                      String[] whereValue, String[] id, String[] value) {
        // 返回受影响的行数
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        for (int i = 0; i < id.length; i++) {
            cv.put(id[i], value[i]);
        }
        // Writes the columns built above into each row matching sqlWhere, or into all rows when it
        // is null, and returns how many rows changed.
        return db.update(table_Name, cv, sqlWhere, whereValue);
    }

    /**
     * select_version
     *
     * @return Cursor
     */
    public Cursor Select_version() {
        String tmpsql;
        SQLiteDatabase db = this.getReadableDatabase();
        tmpsql = "select * from COOL_VERSION";
        Cursor c = db.rawQuery(tmpsql, null);
        return c;
    }


    /**
     * delete_version
     */
    public void delete_version() {
        String tmpsql;
        SQLiteDatabase db = this.getWritableDatabase();
        tmpsql = "delete from COOL_VERSION";
        db.execSQL(tmpsql);
        // Closing here releases the helper's shared handle; the next call to any method in this
        // class opens it again through the helper.
        db.close();
    }

    /**
     * ins_version
     */
    public void ins_version(String str) {
        String tmpsql;
        SQLiteDatabase db = this.getWritableDatabase();
        tmpsql = "INSERT INTO COOL_VERSION (ID) VALUES(?)";
        // str is bound to the ID column instead of being joined into the SQL text.
        db.execSQL(tmpsql, new Object[]{str});
        db.close();
    }

    /**
     * getUserinfo
     *
     * @return Cursor
     */
    public Cursor getUserinfo() {
        String tmpsql;
        SQLiteDatabase db = this.getWritableDatabase();
        tmpsql = "select * from COOL_USER ";
        Cursor c = db.rawQuery(tmpsql, null);
        return c;
    }

    /**
     * get XL name
     *
     * @return Cursor
     */
    public Cursor getXLNAME(String xl) {
        String tmpsql;
        SQLiteDatabase db = this.getReadableDatabase();
        // String.valueOf turns a null xl into the text "null", so a null argument still runs the
        // query and matches only rows whose e_external_id equals that text, instead of throwing.
        tmpsql = "select * from t_education_external where e_external_id=?";
        Cursor c = db.rawQuery(tmpsql, new String[]{String.valueOf(xl)});
        return c;
    }

    /**
     * get XL name
     *
     * @return Cursor
     */
    public Cursor getSCORE_XLNAME(String xl) {
        String tmpsql;
        SQLiteDatabase db = this.getReadableDatabase();
        tmpsql = "select * from t_education_internal where e_internal_id=?";
        Cursor c = db.rawQuery(tmpsql, new String[]{String.valueOf(xl)});
        return c;
    }

    /**
     * getGKTYPE
     *
     * @return Cursor
     */
    public Cursor getGKTYPE(String xl) {
        String tmpsql;
        SQLiteDatabase db = this.getReadableDatabase();
        // The same String.valueOf wrapping as getXLNAME, so a null xl is bound as the text "null".
        tmpsql = "select * from SCORE_GK where ID=?";
        Cursor c = db.rawQuery(tmpsql, new String[]{String.valueOf(xl)});
        return c;
    }

    /**
     * delete_user
     */
    public void delete_user() {
        String tmpsql;
        SQLiteDatabase db = this.getWritableDatabase();
        tmpsql = "delete from COOL_USER";
        db.execSQL(tmpsql);
        db.close();
    }


    /**
     * ins_user
     */
    public void ins_user(String user_id, String user_name, String user_pwd) {
        String tmpsql;
        SQLiteDatabase db = this.getWritableDatabase();
        tmpsql = "insert into COOL_USER (USER_ID,USER_NAME,USER_PASSWORD) VALUES(?,?,?)";
        // Emptying COOL_USER first means a successful call leaves only the row inserted next.
        // update_user then changes that row, since its UPDATE has no WHERE clause.
        db.execSQL("delete from COOL_USER");
        db.execSQL(tmpsql, new Object[]{user_id, user_name, user_pwd});
        db.close();
    }

    /**
     * Select_pm_type
     *
     * @return Cursor
     */
    public Cursor Select_pm_type() {
        String tmpsql;
        SQLiteDatabase db = this.getReadableDatabase();
        // The filter value is fixed in the SQL, so this returns only the SCHOOL rows of
        // t_ranking_type; Select_qx_type(String) runs the same query for any value.
        tmpsql = "select * from t_ranking_type where ranking_type='SCHOOL' ";
        Cursor c = db.rawQuery(tmpsql, null);
        return c;
    }

    /**
     * Select_pm_xl
     *
     * @return Cursor
     */
    public Cursor Select_pm_xl() {
        String tmpsql;
        SQLiteDatabase db = this.getReadableDatabase();
        tmpsql = "select * from t_school_level ";
        Cursor c = db.rawQuery(tmpsql, null);
        return c;
    }

    /**
     * Select_wlx_type
     *
     * @return Cursor
     */
    public Cursor Select_wlx_type() {
        String tmpsql;
        SQLiteDatabase db = this.getReadableDatabase();
        tmpsql = "select * from t_wlx_type";
        Cursor c = db.rawQuery(tmpsql, null);
        return c;
    }

    /**
     * Select_wlx_xl
     *
     * @return Cursor
     */
    public Cursor Select_wlx_xl() {
        String tmpsql;
        SQLiteDatabase db = this.getReadableDatabase();
        tmpsql = "select * from t_throng";
        Cursor c = db.rawQuery(tmpsql, null);
        return c;
    }

    /**
     * Select_score_xl
     *
     * @return Cursor
     */
    public Cursor Select_score_xl() {
        String tmpsql;
        SQLiteDatabase db = this.getReadableDatabase();
        tmpsql = "select * from t_education_internal order by order_by";
        Cursor c = db.rawQuery(tmpsql, null);
        return c;
    }

    /**
     * Select_zy_xl
     *
     * @return Cursor
     */
    public Cursor Select_zy_xl() {
        String tmpsql;
        SQLiteDatabase db = this.getReadableDatabase();
        // Leaves out two fixed e_external_id values and otherwise returns the same rows as
        // Select_yx_xl and Select_jxj_xl.
        tmpsql = "select * from t_education_external where e_external_id not in (1,2)";
        Cursor c = db.rawQuery(tmpsql, null);
        return c;
    }

    /**
     * Select_yx_xl
     *
     * @return Cursor
     */
    public Cursor Select_yx_xl() {
        String tmpsql;
        SQLiteDatabase db = this.getReadableDatabase();
        tmpsql = "select * from t_education_external ";
        Cursor c = db.rawQuery(tmpsql, null);
        return c;
    }

    /**
     * Select_yx_lession
     *
     * @return Cursor
     */
    public Cursor Select_yx_lession() {
        String tmpsql;
        SQLiteDatabase db = this.getReadableDatabase();
        tmpsql = "select * from t_lession_level order by  order_by";
        Cursor c = db.rawQuery(tmpsql, null);
        return c;
    }

    /**
     * Select_zy_xk
     *
     * @return Cursor
     */
    public Cursor Select_zy_xk() {
        String tmpsql;
        SQLiteDatabase db = this.getReadableDatabase();
        tmpsql = "select * from t_acadmic ";
        Cursor c = db.rawQuery(tmpsql, null);
        return c;
    }

    /**
     * Select_jxj_xl
     *
     * @return Cursor
     */
    public Cursor Select_jxj_xl() {
        String tmpsql;

        SQLiteDatabase db = this.getReadableDatabase();
        tmpsql = "select * from t_education_external";
        Cursor c = db.rawQuery(tmpsql, null);
        return c;
    }

    /**
     * Select_jxj_type
     *
     * @return Cursor
     */
    public Cursor Select_jxj_type() {
        String tmpsql;
        SQLiteDatabase db = this.getReadableDatabase();
        tmpsql = "select * from t_jxj_intent";
        Cursor c = db.rawQuery(tmpsql, null);
        return c;
    }

    /**
     * Select_kaoshi_type
     *
     * @return Cursor
     */
    public Cursor Select_kaoshi_type() {
        String tmpsql;
        SQLiteDatabase db = this.getReadableDatabase();
        // Sorted ascending by orderby, so callers receive the exam rows in that column's order.
        tmpsql = "select * from t_exam order by orderby asc";
        Cursor c = db.rawQuery(tmpsql, null);
        return c;
    }

    /**
     * Select_gk
     *
     * @return Cursor
     */
    public Cursor Select_gk() {
        String tmpsql;
        SQLiteDatabase db = this.getReadableDatabase();
        tmpsql = "select * from SCORE_GK";
        Cursor c = db.rawQuery(tmpsql, null);
        return c;
    }

    /**
     * Select_gk by province_id
     *
     * @return Cursor
     */
    public Cursor Select_gkbyprovinceid(String province_id) {
        String tmpsql;
        SQLiteDatabase db = this.getReadableDatabase();
        tmpsql = "select * from SCORE_GK where province_id=?";
        // province_id is passed straight as a bind argument; Android's rawQuery rejects a null
        // bind value with IllegalArgumentException, unlike the methods above that wrap their
        // argument with String.valueOf.
        Cursor c = db.rawQuery(tmpsql, new String[]{province_id});
        return c;
    }

    /**
     * Select_gk province
     *
     * @return Cursor
     */
    public Cursor Select_gkprovince() {
        String tmpsql;
        SQLiteDatabase db = this.getReadableDatabase();
        tmpsql = "select * from t_province order by id";
        Cursor c = db.rawQuery(tmpsql, null);
        return c;
    }

    /**
     * Select_gk province by id
     *
     * @return Cursor
     */
    public Cursor Select_gkprovincebyid(String province_id) {
        String tmpsql;
        SQLiteDatabase db = this.getReadableDatabase();
        tmpsql = "select * from t_province where id=?";
        Cursor c = db.rawQuery(tmpsql, new String[]{province_id});
        return c;
    }

    /**
     * Select city by id
     *
     * @return Cursor
     */
    public Cursor Select_countrybyid(String country_id) {
        String tmpsql;
        SQLiteDatabase db = this.getReadableDatabase();
        // The argument is matched against _id, and the table name is written literally here rather
        // than taken from CITY_TABLE_NAME.
        tmpsql = "select * from city where _id=?";
        Cursor c = db.rawQuery(tmpsql, new String[]{country_id});
        return c;
    }

    /**
     * Select_gkks
     *
     * @return Cursor
     */
    public Cursor Select_gkks() {
        String tmpsql;
        SQLiteDatabase db = this.getReadableDatabase();
        tmpsql = "select * from  score_gkks";
        Cursor c = db.rawQuery(tmpsql, null);
        return c;
    }

    /**
     * Select_gkksbyid
     *
     * @return Cursor
     */
    public Cursor Select_gkksbyid(String gk_ks_id) {
        String tmpsql;
        SQLiteDatabase db = this.getReadableDatabase();
        tmpsql = "select * from  score_gkks where id=?";
        Cursor c = db.rawQuery(tmpsql, new String[]{gk_ks_id});
        return c;
    }

    /**
     * Select_gk_type
     *
     * @return Cursor
     */
    public Cursor Select_gk_type() {
        String tmpsql;
        SQLiteDatabase db = this.getReadableDatabase();
        tmpsql = "select * from SCORE_GKTYPE";
        Cursor c = db.rawQuery(tmpsql, null);
        return c;
    }

    /**
     * Select_waiyu
     *
     * @return Cursor
     */
    public Cursor Select_waiyu() {
        String tmpsql;
        SQLiteDatabase db = this.getReadableDatabase();
        tmpsql = "select * from SCORE_WAIYU";
        Cursor c = db.rawQuery(tmpsql, null);
        return c;
    }

    /**
     * Select_bzh
     *
     * @return Cursor
     */
    public Cursor Select_bzh() {
        String tmpsql;
        SQLiteDatabase db = this.getReadableDatabase();
        tmpsql = "select * from SCORE_BZH";
        Cursor c = db.rawQuery(tmpsql, null);
        return c;
    }

    /**
     * Select_qx_type
     *
     * @return Cursor
     */
    public Cursor Select_qx_type(String name) {
        String tmpsql;
        SQLiteDatabase db = this.getReadableDatabase();
        tmpsql = "select * from t_ranking_type where ranking_type=?";
        // Prints the SQL template with its ? mark before binding, so the printed text never shows
        // name.
        System.out.println(tmpsql);
        Cursor c = db.rawQuery(tmpsql, new String[]{String.valueOf(name)});
        return c;
    }

    /**
     * Select_qx_type
     *
     * @return Cursor
     */
    public Cursor Select_qx_type() {
        String tmpsql;
        SQLiteDatabase db = this.getReadableDatabase();
        tmpsql = "select * from QX_TYPE ";
        System.out.println(tmpsql);
        Cursor c = db.rawQuery(tmpsql, null);
        return c;
    }

    /**
     * Select_qx_mt_type
     *
     * @return Cursor
     */
    public Cursor Select_qx_mt_type() {
        String tmpsql;
        SQLiteDatabase db = this.getReadableDatabase();
        tmpsql = "select * from QX_MT";
        Cursor c = db.rawQuery(tmpsql, null);
        return c;
    }

    /**
     * Select_qx_ranktype_type
     *
     * @return Cursor
     */
    public Cursor Select_qx_ranktype_type() {
        String tmpsql;
        SQLiteDatabase db = this.getReadableDatabase();
        tmpsql = "select * from QX_RANKTYPE";
        Cursor c = db.rawQuery(tmpsql, null);
        return c;
    }

    /**
     * Select_qx_schooltype_type
     *
     * @return Cursor
     */
    public Cursor Select_qx_schooltype_type() {
        String tmpsql;
        SQLiteDatabase db = this.getReadableDatabase();
        tmpsql = "select * from QX_SCHOOLTYPE";
        Cursor c = db.rawQuery(tmpsql, null);
        return c;
    }

    /**
     * insert_school_compare
     */
    public void insert_school_compare(String id, String name) {
        String tmpsql;
        SQLiteDatabase db = this.getWritableDatabase();
        tmpsql = "INSERT INTO SCHOOL_COMPARE(ID,NAME) VALUES(?,?)";
        System.out.println("tmp=" + tmpsql);
        // ID and NAME are bound in that order from id and name.
        db.execSQL(tmpsql, new Object[]{id, name});
        db.close();
    }

    /**
     * del_school_compare
     */
    public void del_school_compare(String id) {
        String tmpsql;
        SQLiteDatabase db = this.getWritableDatabase();
        tmpsql = "DELETE FROM  SCHOOL_COMPARE WHERE ID=?";
        // Removes only rows whose ID matches; when none match, the statement still succeeds and
        // changes nothing.
        db.execSQL(tmpsql, new Object[]{id});
        db.close();
    }

    /**
     * del_school_compare_all
     */
    public void del_school_compare_all() {
        String tmpsql;
        SQLiteDatabase db = this.getWritableDatabase();
        tmpsql = "DELETE FROM  SCHOOL_COMPARE ";
        db.execSQL(tmpsql);
        db.close();
    }

    /**
     * update_user
     */
    public void update_user(String user_id) {
        String tmpsql;
        SQLiteDatabase db = this.getWritableDatabase();
        tmpsql = "UPDATE COOL_USER SET USER_ID=?";
        // The statement has no WHERE clause, so it sets USER_ID on every row of COOL_USER. Unlike
        // the neighbouring writes, it leaves the handle open.
        db.execSQL(tmpsql, new Object[]{user_id});
    }

    /**
     * Select_school_compare
     *
     * @return Cursor
     */
    public Cursor Select_school_compare() {
        String tmpsql;
        SQLiteDatabase db = this.getReadableDatabase();
        tmpsql = "select * from SCHOOL_COMPARE";
        Cursor c = db.rawQuery(tmpsql, null);
        return c;
    }

    /**
     * get_project_count
     *
     * @return Cursor
     */
    public Cursor get_project_count(String projecttype, String projectid) {
        String tmpsql;
        String[] args;
        SQLiteDatabase db = this.getReadableDatabase();
        tmpsql = "select * from project_count where type=? ";
        // projectid must not be null, because equals is called on it. Example: ("a","") runs
        // "where type=? " with one argument, while ("a","7") appends " and id=?" and binds
        // ["a","7"].
        if (!projectid.equals("")) {
            tmpsql += " and id=?";
            args = new String[]{String.valueOf(projecttype), projectid};
        } else {
            args = new String[]{String.valueOf(projecttype)};
        }
        Cursor c = db.rawQuery(tmpsql, args);
        return c;
    }

    /**
     * insert_project_count
     */
    public void insert_project_count(String projecttype, String projectid) {
        String tmpsql;
        SQLiteDatabase db = this.getWritableDatabase();
        tmpsql = "INSERT INTO project_count(ID,TYPE) VALUES(?,?)";
        // The column list is ID then TYPE, so the arguments go in as projectid then projecttype,
        // the reverse of the parameter order.
        db.execSQL(tmpsql, new Object[]{projectid, projecttype});
        db.close();
    }

    /**
     * 获得所有城市
     * @param strlist _ID列表
     * @param withworld 是否有‘世界’
     */
    public List<City> getAllCity(String strlist, String withworld) {
        List<City> list = new ArrayList<City>();

        SQLiteDatabase db = this.getReadableDatabase(); // 一开始已创建一个数据库，所以读写数据库的返回值总是同一个。
        String tmpsql;
        String[] args = null;
        // An empty strlist reads the whole table with args left null; strlist and withworld must
        // not be null, because equals is called on them.
        if (strlist.equals(""))
            tmpsql = "SELECT * from " + CITY_TABLE_NAME;
        else {
            // Example: "3, 7,12" splits into ["3"," 7","12"], trimming gives ["3","7","12"], the
            // loop builds "?,?,?", and the query becomes "WHERE _ID IN (?,?,?)" with those three
            // strings bound.
            String[] ids = strlist.split(",");
            StringBuilder placeholders = new StringBuilder();
            for (int i = 0; i < ids.length; i++) {
                ids[i] = ids[i].trim();
                if (i > 0) {
                    placeholders.append(',');
                }
                placeholders.append('?');
            }
            tmpsql = "SELECT * from " + CITY_TABLE_NAME + " WHERE _ID IN ("
                    + placeholders + ")";
            args = ids;
        }

        // Only the exact text "1" adds the entry, and because it is added before any row is read,
        // it is always first in the list.
        if (withworld.equals("1")) {
            // Matched to the constructor order, this sets province "", city "世界", number "0",
            // firstPY "#", allPY "shijie", allFirstPY "shijie" and id "0"; none of these values
            // come from the table.
            City tmpitem = new City("", "世界", "0", "#", "shijie", "shijie", "0");
            list.add(tmpitem);
        }
        Cursor c = db.rawQuery(tmpsql, args);
        while (c.moveToNext()) {
            // getColumnIndex returns -1 for a column the table lacks, and getString then throws,
            // so the city table must have all seven columns read here.
            String province = c.getString(c.getColumnIndex("province"));
            String city = c.getString(c.getColumnIndex("city"));
            String number = c.getString(c.getColumnIndex("number"));
            String allPY = c.getString(c.getColumnIndex("allpy"));
            String allFirstPY = c.getString(c.getColumnIndex("allfirstpy"));
            String firstPY = c.getString(c.getColumnIndex("firstpy"));
            String id = c.getString(c.getColumnIndex("_id"));
            City item = new City(province, city, number, firstPY, allPY,
                    allFirstPY, id);
            list.add(item);
        }
        // The cursor is closed here because the caller receives only the list, never the cursor.
        c.close();
        return list;
    }

    /**
     * 依据城市名获得城市信息
     * @param city 城市名
     */
    public City getCity(String city) {
        City item = null;
        // A null or empty name returns null without running any query.
        if (TextUtils.isEmpty(city)) {
            return null;
        } else {
            // The shortened name is tried first and the name as given second. For example, "杭州市"
            // first looks up "杭州", and only if no row has that city does it look up "杭州市".
            item = getCityInfo(parseName(city));
            if (item == null) {
                item = getCityInfo(city);
            }
        }
        return item;
    }

    private String parseName(String city) {
        // "市" is checked before "县", and only the text before the first occurrence is kept, so
        // "杭州市" becomes "杭州"; a name containing neither is returned unchanged.
        if (city.contains("市")) {
            String[] subStr = city.split("市");
            city = subStr[0];
        } else if (city.contains("县")) {
            String[] subStr = city.split("县");
            city = subStr[0];
        }
        return city;
    }

    private City getCityInfo(final String city) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The name is bound as a parameter and must equal the city column exactly.
        Cursor c = db.rawQuery("SELECT * from " + CITY_TABLE_NAME + " where city=?", new String[]{city});
        String province;
        String name;
        String number;
        String allPY;
        String allFirstPY;
        String firstPY;
        String id;
        City city1;
        // Only the first matching row is converted; any further rows with the same city are
        // ignored, and no match gives null.
        if (c.moveToFirst()) {
            province = c.getString(c.getColumnIndex("province"));
            name = c.getString(c.getColumnIndex("city"));
            number = c.getString(c.getColumnIndex("number"));
            allPY = c.getString(c.getColumnIndex("allpy"));
            allFirstPY = c.getString(c.getColumnIndex("allfirstpy"));
            firstPY = c.getString(c.getColumnIndex("firstpy"));
            id = c.getString(c.getColumnIndex("_id"));
            city1 = new City(province, name, number, firstPY, allPY, allFirstPY, id);
        } else {
            city1 = null;
        }
        c.close();
        return city1;
    }

    /**
     * 用户反馈问题
     */
    public Cursor Select_question() {
        String tmpsql;
        SQLiteDatabase db = this.getReadableDatabase();
        tmpsql = "select * from COOL_QUESTION";
        // Like the other Select_ methods, this returns the open cursor, and the caller must close
        // it.
        Cursor c = db.rawQuery(tmpsql, null);
        return c;
    }
}
