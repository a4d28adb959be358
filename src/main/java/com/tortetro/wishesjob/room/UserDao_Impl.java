/*
 * Stores User rows in one SQLite table through Room: it inserts a row, updates a row matched by
 * id, deletes every row, and reads the whole table back as User objects. The constructor builds
 * three reusable statements on the shared database: an insert adapter, an update adapter and a
 * delete-all statement. Each write method runs one of them inside its own transaction. Both
 * adapters bind the same 36 columns in the same order, so placeholder positions match the column
 * lists in their SQL. The two read methods run the same SELECT and copy each cursor row, column by
 * column, into a new User.
 */
package com.tortetro.wishesjob.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements UserDao. Every public method does its database work synchronously on the calling
 * thread and returns only when the work is committed or rolled back.
 */
@SuppressWarnings("unchecked")
public final class UserDao_Impl implements UserDao {
  /**
   * The database every statement is compiled against and every transaction is opened on. It is set
   * once in the constructor and shared by all methods.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT SQL and its binder. The compiled statement is reused across calls instead of
   * being prepared on each insert.
   */
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  /**
   * Holds the UPDATE SQL and its binder. It is used by update, which matches the target row by id.
   */
  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  /**
   * Holds a reusable compiled DELETE statement. Callers must acquire it before use and release it
   * afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUsers;

  /**
   * Builds all three statements up front from the same database. None of them touches the table
   * until a DAO method runs it.
   */
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles createQuery once and fills the placeholders through bind for each
    // entity it writes.
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // The 36 placeholders follow the column list in order, so bind index N must always be the
        // Nth column. The first value goes through nullif(?, 0): an id of 0 is written as NULL,
        // and any other id is written as given. OR ABORT makes a constraint violation, such as an
        // existing id, fail the statement and throw, and that exception reaches insert.
        return "INSERT OR ABORT INTO `User` (`id`,`token`,`cost`,`createdate`,`devicedate`,`firediscount`,`fkgpsdevice`,`fkorganization`,`fksystemtype`,`fkuseroperator`,`idcardnumber`,`inductiondate`,`leavedate`,`level`,`longitude`,`name`,`phonenumber`,`pinyin`,`pkid`,`status`,`updatetime`,`uuid`,`waterdiscount`,`organization_pkid`,`organization_name`,`organization_description`,`role_pkid`,`role_name`,`role_description`,`systemType_pkid`,`systemType_name`,`reserved_1`,`reserved_2`,`reserved_3`,`reserved_4`,`reserved_5`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Bind indexes start at 1 and follow the INSERT column order exactly. Adding, removing or
      // reordering a column here without changing createQuery shifts every later value into the
      // wrong column.
      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // A bound id of 0 becomes NULL through the nullif in the SQL. An id of 5 is stored as 5.
        stmt.bindLong(1, value.getId());
        // Each String field is checked for null because SupportSQLiteStatement.bindString rejects
        // null, so a missing value has to be bound with bindNull. Numeric getters are bound
        // directly without this check.
        if (value.getToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getToken());
        }
        // cost is bound as a double. The read methods take it back with getFloat, so the value
        // comes back at float precision.
        stmt.bindDouble(3, value.getCost());
        if (value.getCreatedate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreatedate());
        }
        if (value.getDevicedate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDevicedate());
        }
        stmt.bindDouble(6, value.getFirediscount());
        stmt.bindLong(7, value.getFkgpsdevice());
        stmt.bindLong(8, value.getFkorganization());
        stmt.bindLong(9, value.getFksystemtype());
        stmt.bindLong(10, value.getFkuseroperator());
        if (value.getIdcardnumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIdcardnumber());
        }
        if (value.getInductiondate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInductiondate());
        }
        if (value.getLeavedate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLeavedate());
        }
        stmt.bindLong(14, value.getLevel());
        if (value.getLongitude() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLongitude());
        }
        if (value.getName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getName());
        }
        if (value.getPhonenumber() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPhonenumber());
        }
        if (value.getPinyin() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPinyin());
        }
        // pkid is a different column from id. Only id is bound through nullif, so a pkid of 0 is
        // stored as 0.
        stmt.bindLong(19, value.getPkid());
        stmt.bindLong(20, value.getStatus());
        if (value.getUpdatetime() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getUpdatetime());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUuid());
        }
        if (value.getWaterdiscount() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getWaterdiscount());
        }
        // The organization, role and system type values are stored flat in the User row as extra
        // columns, not as separate tables.
        stmt.bindLong(24, value.getOrganization_pkid());
        if (value.getOrganization_name() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getOrganization_name());
        }
        if (value.getOrganization_description() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getOrganization_description());
        }
        stmt.bindLong(27, value.getRole_pkid());
        if (value.getRole_name() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getRole_name());
        }
        if (value.getRole_description() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getRole_description());
        }
        stmt.bindLong(30, value.getSystemType_pkid());
        if (value.getSystemType_name() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getSystemType_name());
        }
        if (value.getReserved_1() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getReserved_1());
        }
        if (value.getReserved_2() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getReserved_2());
        }
        if (value.getReserved_3() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getReserved_3());
        }
        if (value.getReserved_4() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getReserved_4());
        }
        if (value.getReserved_5() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getReserved_5());
        }
      }
    };
    // This adapter writes its rows with the UPDATE below rather than a DELETE. Its handle method
    // binds one entity and runs the statement.
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // SET uses placeholders 1 to 36 in the same order as the INSERT. Placeholder 37 in the
        // WHERE clause picks the row. OR ABORT makes a constraint violation throw instead of
        // silently skipping the row.
        return "UPDATE OR ABORT `User` SET `id` = ?,`token` = ?,`cost` = ?,`createdate` = ?,`devicedate` = ?,`firediscount` = ?,`fkgpsdevice` = ?,`fkorganization` = ?,`fksystemtype` = ?,`fkuseroperator` = ?,`idcardnumber` = ?,`inductiondate` = ?,`leavedate` = ?,`level` = ?,`longitude` = ?,`name` = ?,`phonenumber` = ?,`pinyin` = ?,`pkid` = ?,`status` = ?,`updatetime` = ?,`uuid` = ?,`waterdiscount` = ?,`organization_pkid` = ?,`organization_name` = ?,`organization_description` = ?,`role_pkid` = ?,`role_name` = ?,`role_description` = ?,`systemType_pkid` = ?,`systemType_name` = ?,`reserved_1` = ?,`reserved_2` = ?,`reserved_3` = ?,`reserved_4` = ?,`reserved_5` = ? WHERE `id` = ?";
      }

      // This binder repeats the insert binder for indexes 1 to 36 and then adds index 37 for the
      // WHERE clause. Any column change must be made in both binders and both SQL strings.
      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // The SET binds the raw id here, with no nullif. Since the WHERE value is the same id, the
        // id column keeps its value.
        stmt.bindLong(1, value.getId());
        if (value.getToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getToken());
        }
        stmt.bindDouble(3, value.getCost());
        if (value.getCreatedate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreatedate());
        }
        if (value.getDevicedate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDevicedate());
        }
        stmt.bindDouble(6, value.getFirediscount());
        stmt.bindLong(7, value.getFkgpsdevice());
        stmt.bindLong(8, value.getFkorganization());
        stmt.bindLong(9, value.getFksystemtype());
        stmt.bindLong(10, value.getFkuseroperator());
        if (value.getIdcardnumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIdcardnumber());
        }
        if (value.getInductiondate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInductiondate());
        }
        if (value.getLeavedate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLeavedate());
        }
        stmt.bindLong(14, value.getLevel());
        if (value.getLongitude() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLongitude());
        }
        if (value.getName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getName());
        }
        if (value.getPhonenumber() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPhonenumber());
        }
        if (value.getPinyin() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPinyin());
        }
        stmt.bindLong(19, value.getPkid());
        stmt.bindLong(20, value.getStatus());
        if (value.getUpdatetime() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getUpdatetime());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUuid());
        }
        if (value.getWaterdiscount() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getWaterdiscount());
        }
        stmt.bindLong(24, value.getOrganization_pkid());
        if (value.getOrganization_name() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getOrganization_name());
        }
        if (value.getOrganization_description() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getOrganization_description());
        }
        stmt.bindLong(27, value.getRole_pkid());
        if (value.getRole_name() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getRole_name());
        }
        if (value.getRole_description() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getRole_description());
        }
        stmt.bindLong(30, value.getSystemType_pkid());
        if (value.getSystemType_name() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getSystemType_name());
        }
        if (value.getReserved_1() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getReserved_1());
        }
        if (value.getReserved_2() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getReserved_2());
        }
        if (value.getReserved_3() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getReserved_3());
        }
        if (value.getReserved_4() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getReserved_4());
        }
        if (value.getReserved_5() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getReserved_5());
        }
        // The same id again, this time as the WHERE key. If no row has this id, the UPDATE changes
        // nothing and throws no error.
        stmt.bindLong(37, value.getId());
      }
    };
    // The shared statement keeps one compiled DELETE and hands it out through acquire and release.
    this.__preparedStmtOfDeleteUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in User is removed.
        final String _query = "DELETE FROM User";
        return _query;
      }
    };
  }

  /**
   * Inserts one User in a single transaction. If OR ABORT fails, the exception skips
   * setTransactionSuccessful, so endTransaction rolls back and the exception reaches the caller.
   */
  @Override
  public void insert(final User user) {
    // The check runs before the transaction is opened, so a disallowed call fails without having
    // begun any work.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its statement, binds the user, executes the insert and releases the
      // statement. The new row id it gets back is dropped here.
      __insertionAdapterOfUser.insert(user);
      // Marks the transaction for commit. The commit itself happens only in endTransaction. If
      // this line is skipped by an exception, the insert is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction is in finally so the transaction is always closed, committing or rolling
      // back, even when the insert throws.
      __db.endTransaction();
    }
  }

  /**
   * Rewrites every column of the row whose id equals user's id. The whole body is one transaction,
   * with the same commit and rollback handling as insert.
   */
  @Override
  public void update(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all 37 placeholders and runs the UPDATE. The count of changed rows it returns
      // is dropped, so an update that matches no row goes unnoticed.
      __updateAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the User table in one transaction. The call does not fail on an already empty table.
   */
  @Override
  public void deleteUsers() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after the
    // transaction ends, so no other caller gets it while it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUsers.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows returned by executeUpdateDelete is dropped.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction so it goes back for reuse even when the
      // delete throws. Using _stmt after this line is not allowed.
      __preparedStmtOfDeleteUsers.release(_stmt);
    }
  }

  /**
   * Returns every User row as a new list. An empty table gives an empty list, not null. With no
   * ORDER BY, the row order is whatever SQLite produces.
   */
  @Override
  public List<User> getAll() {
    final String _sql = "SELECT * FROM User";
    // Takes a query from Room's pool with 0 bind arguments, since the SQL has no placeholders. It
    // must go back through release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag asks for no in-memory copy of the cursor, and null passes no cancellation
    // signal. Rows are read straight from the live cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is looked up once before the loop. getColumnIndexOrThrow throws if a
      // column is missing, so a table whose columns don't match fails before any User is built.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
      final int _cursorIndexOfCreatedate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdate");
      final int _cursorIndexOfDevicedate = CursorUtil.getColumnIndexOrThrow(_cursor, "devicedate");
      final int _cursorIndexOfFirediscount = CursorUtil.getColumnIndexOrThrow(_cursor, "firediscount");
      final int _cursorIndexOfFkgpsdevice = CursorUtil.getColumnIndexOrThrow(_cursor, "fkgpsdevice");
      final int _cursorIndexOfFkorganization = CursorUtil.getColumnIndexOrThrow(_cursor, "fkorganization");
      final int _cursorIndexOfFksystemtype = CursorUtil.getColumnIndexOrThrow(_cursor, "fksystemtype");
      final int _cursorIndexOfFkuseroperator = CursorUtil.getColumnIndexOrThrow(_cursor, "fkuseroperator");
      final int _cursorIndexOfIdcardnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "idcardnumber");
      final int _cursorIndexOfInductiondate = CursorUtil.getColumnIndexOrThrow(_cursor, "inductiondate");
      final int _cursorIndexOfLeavedate = CursorUtil.getColumnIndexOrThrow(_cursor, "leavedate");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhonenumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phonenumber");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfPkid = CursorUtil.getColumnIndexOrThrow(_cursor, "pkid");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUpdatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatetime");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfWaterdiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "waterdiscount");
      final int _cursorIndexOfOrganizationPkid = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_pkid");
      final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_name");
      final int _cursorIndexOfOrganizationDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_description");
      final int _cursorIndexOfRolePkid = CursorUtil.getColumnIndexOrThrow(_cursor, "role_pkid");
      final int _cursorIndexOfRoleName = CursorUtil.getColumnIndexOrThrow(_cursor, "role_name");
      final int _cursorIndexOfRoleDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "role_description");
      final int _cursorIndexOfSystemTypePkid = CursorUtil.getColumnIndexOrThrow(_cursor, "systemType_pkid");
      final int _cursorIndexOfSystemTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "systemType_name");
      final int _cursorIndexOfReserved1 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved_1");
      final int _cursorIndexOfReserved2 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved_2");
      final int _cursorIndexOfReserved3 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved_3");
      final int _cursorIndexOfReserved4 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved_4");
      final int _cursorIndexOfReserved5 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved_5");
      // The list is sized from the row count up front. For example, 3 rows give a capacity of 3,
      // so adding them never grows the array.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      // moveToNext starts before the first row and returns false once the rows run out. An empty
      // cursor skips the loop entirely.
      while(_cursor.moveToNext()) {
        final User _item;
        _item = new User();
        // Each cursor getter is chosen to match the setter's parameter: getInt for int fields,
        // getFloat for cost and firediscount, and getString for text.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setToken(_cursor.getString(_cursorIndexOfToken));
        _item.setCost(_cursor.getFloat(_cursorIndexOfCost));
        _item.setCreatedate(_cursor.getString(_cursorIndexOfCreatedate));
        _item.setDevicedate(_cursor.getString(_cursorIndexOfDevicedate));
        _item.setFirediscount(_cursor.getFloat(_cursorIndexOfFirediscount));
        _item.setFkgpsdevice(_cursor.getInt(_cursorIndexOfFkgpsdevice));
        _item.setFkorganization(_cursor.getInt(_cursorIndexOfFkorganization));
        _item.setFksystemtype(_cursor.getInt(_cursorIndexOfFksystemtype));
        _item.setFkuseroperator(_cursor.getInt(_cursorIndexOfFkuseroperator));
        _item.setIdcardnumber(_cursor.getString(_cursorIndexOfIdcardnumber));
        _item.setInductiondate(_cursor.getString(_cursorIndexOfInductiondate));
        _item.setLeavedate(_cursor.getString(_cursorIndexOfLeavedate));
        _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
        _item.setLongitude(_cursor.getString(_cursorIndexOfLongitude));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setPhonenumber(_cursor.getString(_cursorIndexOfPhonenumber));
        _item.setPinyin(_cursor.getString(_cursorIndexOfPinyin));
        _item.setPkid(_cursor.getInt(_cursorIndexOfPkid));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setUpdatetime(_cursor.getString(_cursorIndexOfUpdatetime));
        _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
        _item.setWaterdiscount(_cursor.getString(_cursorIndexOfWaterdiscount));
        _item.setOrganization_pkid(_cursor.getInt(_cursorIndexOfOrganizationPkid));
        _item.setOrganization_name(_cursor.getString(_cursorIndexOfOrganizationName));
        _item.setOrganization_description(_cursor.getString(_cursorIndexOfOrganizationDescription));
        _item.setRole_pkid(_cursor.getInt(_cursorIndexOfRolePkid));
        _item.setRole_name(_cursor.getString(_cursorIndexOfRoleName));
        _item.setRole_description(_cursor.getString(_cursorIndexOfRoleDescription));
        _item.setSystemType_pkid(_cursor.getInt(_cursorIndexOfSystemTypePkid));
        _item.setSystemType_name(_cursor.getString(_cursorIndexOfSystemTypeName));
        _item.setReserved_1(_cursor.getString(_cursorIndexOfReserved1));
        _item.setReserved_2(_cursor.getString(_cursorIndexOfReserved2));
        _item.setReserved_3(_cursor.getString(_cursorIndexOfReserved3));
        _item.setReserved_4(_cursor.getString(_cursorIndexOfReserved4));
        _item.setReserved_5(_cursor.getString(_cursorIndexOfReserved5));
        _result.add(_item);
      }
      // The list is returned only after every row has been mapped. The finally block still runs
      // before the caller receives it.
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including when a missing
      // column throws. Closing first means the query is never released while its cursor is still
      // open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the same SELECT and the same mapping as getAll, so both methods return the same rows
   * under the same rules for empty tables and missing columns.
   */
  @Override
  public List<User> getUsers() {
    // The SQL text is the same as in getAll. A change to one method's query or mapping does not
    // carry over to the other.
    final String _sql = "SELECT * FROM User";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Same options as in getAll: no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
      final int _cursorIndexOfCreatedate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdate");
      final int _cursorIndexOfDevicedate = CursorUtil.getColumnIndexOrThrow(_cursor, "devicedate");
      final int _cursorIndexOfFirediscount = CursorUtil.getColumnIndexOrThrow(_cursor, "firediscount");
      final int _cursorIndexOfFkgpsdevice = CursorUtil.getColumnIndexOrThrow(_cursor, "fkgpsdevice");
      final int _cursorIndexOfFkorganization = CursorUtil.getColumnIndexOrThrow(_cursor, "fkorganization");
      final int _cursorIndexOfFksystemtype = CursorUtil.getColumnIndexOrThrow(_cursor, "fksystemtype");
      final int _cursorIndexOfFkuseroperator = CursorUtil.getColumnIndexOrThrow(_cursor, "fkuseroperator");
      final int _cursorIndexOfIdcardnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "idcardnumber");
      final int _cursorIndexOfInductiondate = CursorUtil.getColumnIndexOrThrow(_cursor, "inductiondate");
      final int _cursorIndexOfLeavedate = CursorUtil.getColumnIndexOrThrow(_cursor, "leavedate");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhonenumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phonenumber");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfPkid = CursorUtil.getColumnIndexOrThrow(_cursor, "pkid");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUpdatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatetime");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfWaterdiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "waterdiscount");
      final int _cursorIndexOfOrganizationPkid = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_pkid");
      final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_name");
      final int _cursorIndexOfOrganizationDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_description");
      final int _cursorIndexOfRolePkid = CursorUtil.getColumnIndexOrThrow(_cursor, "role_pkid");
      final int _cursorIndexOfRoleName = CursorUtil.getColumnIndexOrThrow(_cursor, "role_name");
      final int _cursorIndexOfRoleDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "role_description");
      final int _cursorIndexOfSystemTypePkid = CursorUtil.getColumnIndexOrThrow(_cursor, "systemType_pkid");
      final int _cursorIndexOfSystemTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "systemType_name");
      final int _cursorIndexOfReserved1 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved_1");
      final int _cursorIndexOfReserved2 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved_2");
      final int _cursorIndexOfReserved3 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved_3");
      final int _cursorIndexOfReserved4 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved_4");
      final int _cursorIndexOfReserved5 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved_5");
      // Sized from the cursor row count, as in getAll.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final User _item;
        _item = new User();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setToken(_cursor.getString(_cursorIndexOfToken));
        _item.setCost(_cursor.getFloat(_cursorIndexOfCost));
        _item.setCreatedate(_cursor.getString(_cursorIndexOfCreatedate));
        _item.setDevicedate(_cursor.getString(_cursorIndexOfDevicedate));
        _item.setFirediscount(_cursor.getFloat(_cursorIndexOfFirediscount));
        _item.setFkgpsdevice(_cursor.getInt(_cursorIndexOfFkgpsdevice));
        _item.setFkorganization(_cursor.getInt(_cursorIndexOfFkorganization));
        _item.setFksystemtype(_cursor.getInt(_cursorIndexOfFksystemtype));
        _item.setFkuseroperator(_cursor.getInt(_cursorIndexOfFkuseroperator));
        _item.setIdcardnumber(_cursor.getString(_cursorIndexOfIdcardnumber));
        _item.setInductiondate(_cursor.getString(_cursorIndexOfInductiondate));
        _item.setLeavedate(_cursor.getString(_cursorIndexOfLeavedate));
        _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
        _item.setLongitude(_cursor.getString(_cursorIndexOfLongitude));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setPhonenumber(_cursor.getString(_cursorIndexOfPhonenumber));
        _item.setPinyin(_cursor.getString(_cursorIndexOfPinyin));
        _item.setPkid(_cursor.getInt(_cursorIndexOfPkid));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setUpdatetime(_cursor.getString(_cursorIndexOfUpdatetime));
        _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
        _item.setWaterdiscount(_cursor.getString(_cursorIndexOfWaterdiscount));
        _item.setOrganization_pkid(_cursor.getInt(_cursorIndexOfOrganizationPkid));
        _item.setOrganization_name(_cursor.getString(_cursorIndexOfOrganizationName));
        _item.setOrganization_description(_cursor.getString(_cursorIndexOfOrganizationDescription));
        _item.setRole_pkid(_cursor.getInt(_cursorIndexOfRolePkid));
        _item.setRole_name(_cursor.getString(_cursorIndexOfRoleName));
        _item.setRole_description(_cursor.getString(_cursorIndexOfRoleDescription));
        _item.setSystemType_pkid(_cursor.getInt(_cursorIndexOfSystemTypePkid));
        _item.setSystemType_name(_cursor.getString(_cursorIndexOfSystemTypeName));
        _item.setReserved_1(_cursor.getString(_cursorIndexOfReserved1));
        _item.setReserved_2(_cursor.getString(_cursorIndexOfReserved2));
        _item.setReserved_3(_cursor.getString(_cursorIndexOfReserved3));
        _item.setReserved_4(_cursor.getString(_cursorIndexOfReserved4));
        _item.setReserved_5(_cursor.getString(_cursorIndexOfReserved5));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same cleanup order as getAll: close the cursor, then return the query to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
