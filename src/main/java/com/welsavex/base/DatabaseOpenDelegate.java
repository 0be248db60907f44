/*
 * Supplies the database-specific steps for one of three SQLite schemas. Every method picks its
 * branch from databaseType, which the chosen constructor fixes together with database. writeBegin
 * builds the tables, indices and a room_master_table row, and writeEnd drops the data tables and
 * visits the registered callbacks. writeValue stores the open connection on database, calls its k
 * method and fires each callback's onOpen. readValue passes the connection to
 * FontCallback.prepareDatabase, and readNext rebuilds the expected schema table by table and
 * compares it with what TableSchema.read finds. Both fields are final, so one instance serves a
 * single database for its whole life.
 */
package com.welsavex.base;

import androidx.work.impl.WorkDatabase_Impl;

import com.tonyodev.fetch2.database.DownloadDatabase_Impl;
import com.welsavex.blank.db.AppDatabase_Impl;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Creates, drops, opens and validates the schema of one of three databases,
 * chosen by the constructor that was used.
 */
public final class DatabaseOpenDelegate extends BitFlagsNode {

    /**
     * The database whose callback list and fields the overridden hooks use. It is stored as
     * BaseDatabase and cast back to AppDatabase_Impl, DownloadDatabase_Impl or WorkDatabase_Impl
     * according to databaseType, so the two fields must stay paired exactly as the constructors
     * set them.
     */
    public final BaseDatabase database;
    /**
     * Branch selector for every switch below: 0 picks the Font branch, 1 picks the requests
     * branch, and any other value falls to the default branch, which treats database as a
     * WorkDatabase_Impl.
     */
    public final int databaseType;

    /**
     * Pairs type 0 with an AppDatabase_Impl. The first value passed to BitFlagsNode differs per
     * constructor (1, 7 and 12), while the second is 1 in all three.
     */
    public DatabaseOpenDelegate(AppDatabase_Impl database) {
        super(1, 1);
        this.databaseType = 0;
        this.database = database;
    }

    /**
     * Pairs type 1 with a DownloadDatabase_Impl, so every switch takes its requests-table branch.
     */
    public DatabaseOpenDelegate(DownloadDatabase_Impl database) {
        super(7, 1);
        this.databaseType = 1;
        this.database = database;
    }

    /**
     * Pairs type 2 with a WorkDatabase_Impl; because 2 matches no case label, this instance always
     * runs the default branches.
     */
    public DatabaseOpenDelegate(WorkDatabase_Impl database) {
        super(12, 1);
        this.databaseType = 2;
        this.database = database;
    }

    /**
     * Walks the callback list held in the database's f field, calling nothing but getClass on each
     * entry. A null entry therefore throws NullPointerException here, and a null list is skipped.
     */
    @Override
    public final void reset() {
        switch (databaseType) {
            case 0:
                List<DatabaseCallback> appDatabaseCallbacks = ((AppDatabase_Impl) database).f;
                if (appDatabaseCallbacks != null) {
                    for (DatabaseCallback callback : appDatabaseCallbacks) {
                        callback.getClass();
                    }
                }
                break;
            case 1:
                List<DatabaseCallback> downloadDatabaseCallbacks = ((DownloadDatabase_Impl) database).f;
                if (downloadDatabaseCallbacks != null) {
                    for (DatabaseCallback callback : downloadDatabaseCallbacks) {
                        callback.getClass();
                    }
                }
                break;
            default:
                WorkDatabase_Impl workDatabase = (WorkDatabase_Impl) database;
                int ignored = WorkDatabase_Impl.t;
                List<DatabaseCallback> workDatabaseCallbacks = workDatabase.f;
                // The work branch reads the size once before the loop but fetches each element
                // through workDatabase.f again; the other two branches use an enhanced for loop
                // over the same kind of list.
                if (workDatabaseCallbacks != null) {
                    for (int i = 0, size = workDatabaseCallbacks.size(); i < size; i++) {
                        ((DatabaseCallback) workDatabase.f.get(i)).getClass();
                    }
                }
                break;
        }
    }

    /**
     * Creates the schema. Each branch issues CREATE ... IF NOT EXISTS for its tables and indices,
     * then ensures room_master_table exists and writes one row holding that database's identity
     * string. Because every statement is either guarded or an upsert, running it on a database
     * that already has these objects leaves them in place and only rewrites that row.
     */
    @Override
    public final void writeBegin(SqlDatabase db) {
        switch (databaseType) {
            case 0:
                // Font has seven columns, and only id, createdTime and isProFeature are NOT NULL;
                // readNext mirrors this with true as the last argument of exactly those three
                // TableColumn entries.
                db.execSql("CREATE TABLE IF NOT EXISTS `Font` (`id` INTEGER NOT NULL, `name` TEXT, `nameValuesJson` TEXT, `md5` TEXT, `fileName` TEXT, `createdTime` INTEGER NOT NULL, `isProFeature` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The id column is the INTEGER PRIMARY KEY, and the fixed id 42 written next
                // relies on it so that repeated writes replace the row instead of adding new ones.
                db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on key 42 keeps a single row however often this runs. The
                // stored string differs for each of the three databases.
                db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a319ae18683ee1a59c5e0c8fdc8d5442')");
                break;
            case 1:
                // Every requests column is NOT NULL except _tag, which matches the single false
                // flag readNext sets for _tag.
                db.execSql("CREATE TABLE IF NOT EXISTS `requests` (`_id` INTEGER NOT NULL, `_namespace` TEXT NOT NULL, `_url` TEXT NOT NULL, `_file` TEXT NOT NULL, `_group` INTEGER NOT NULL, `_priority` INTEGER NOT NULL, `_headers` TEXT NOT NULL, `_written_bytes` INTEGER NOT NULL, `_total_bytes` INTEGER NOT NULL, `_status` INTEGER NOT NULL, `_error` INTEGER NOT NULL, `_network_type` INTEGER NOT NULL, `_created` INTEGER NOT NULL, `_tag` TEXT, `_enqueue_action` INTEGER NOT NULL, `_identifier` INTEGER NOT NULL, `_download_on_enqueue` INTEGER NOT NULL, `_extras` TEXT NOT NULL, `_auto_retry_max_attempts` INTEGER NOT NULL, `_auto_retry_attempts` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
                // The unique index means no two rows may share a _file value; an insert or update
                // that repeats one fails with a constraint error.
                db.execSql("CREATE UNIQUE INDEX IF NOT EXISTS `index_requests__file` ON `requests` (`_file`)");
                // A composite index over _group then _status; readNext expects both columns in
                // this order, each ASC.
                db.execSql("CREATE INDEX IF NOT EXISTS `index_requests__group__status` ON `requests` (`_group`, `_status`)");
                db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '460643a974555d792b8f5a6e1a5d323c')");
                break;
            default:
                // Dependency declares foreign keys to WorkSpec before WorkSpec is created. SQLite
                // accepts such forward references at CREATE time and checks them only when rows
                // change with foreign keys enabled, which writeValue switches on for this
                // database.
                db.execSql("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSql("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
                db.execSql("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
                // WorkSpec is the parent table of every foreign key in this schema. With
                // enforcement on, the ON DELETE CASCADE clauses on the child tables make deleting
                // a WorkSpec row also remove its Dependency, WorkTag, SystemIdInfo, WorkName and
                // WorkProgress rows.
                db.execSql("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
                db.execSql("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
                db.execSql("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
                // WorkTag, like Dependency and WorkName, has a two-column primary key. The same
                // work_spec_id may therefore appear with many tags, but each tag and id pair can
                // appear only once.
                db.execSql("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSql("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
                // SystemIdInfo, like WorkProgress, is keyed on work_spec_id alone, which allows at
                // most one row per WorkSpec row.
                db.execSql("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSql("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSql("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
                db.execSql("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Preference stands alone with no foreign key, and long_value is its only nullable
                // column.
                db.execSql("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
                db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
                break;
        }
    }

    /**
     * Drops the data tables with IF EXISTS, so a table that is already missing causes no error;
     * afterwards it visits the callback list the same way reset does.
     */
    @Override
    public final void writeEnd(SqlDatabase db) {
        switch (databaseType) {
            case 0:
                db.execSql("DROP TABLE IF EXISTS `Font`");
                List<DatabaseCallback> appDatabaseCallbacks = ((AppDatabase_Impl) database).f;
                if (appDatabaseCallbacks != null) {
                    for (DatabaseCallback callback : appDatabaseCallbacks) {
                        callback.getClass();
                    }
                }
                break;
            case 1:
                db.execSql("DROP TABLE IF EXISTS `requests`");
                List<DatabaseCallback> downloadDatabaseCallbacks = ((DownloadDatabase_Impl) database).f;
                if (downloadDatabaseCallbacks != null) {
                    for (DatabaseCallback callback : downloadDatabaseCallbacks) {
                        callback.getClass();
                    }
                }
                break;
            default:
                db.execSql("DROP TABLE IF EXISTS `Dependency`");
                db.execSql("DROP TABLE IF EXISTS `WorkSpec`");
                db.execSql("DROP TABLE IF EXISTS `WorkTag`");
                db.execSql("DROP TABLE IF EXISTS `SystemIdInfo`");
                db.execSql("DROP TABLE IF EXISTS `WorkName`");
                db.execSql("DROP TABLE IF EXISTS `WorkProgress`");
                // None of these drops touch room_master_table, so the id-42 row written by
                // writeBegin is still there after this branch.
                db.execSql("DROP TABLE IF EXISTS `Preference`");
                WorkDatabase_Impl workDatabase = (WorkDatabase_Impl) database;
                int ignored = WorkDatabase_Impl.t;
                List<DatabaseCallback> workDatabaseCallbacks = workDatabase.f;
                if (workDatabaseCallbacks != null) {
                    for (int i = 0, size = workDatabaseCallbacks.size(); i < size; i++) {
                        ((DatabaseCallback) workDatabase.f.get(i)).getClass();
                    }
                }
                break;
        }
    }

    /**
     * Assigns db to the database's a field, then calls k(db), then calls onOpen on each registered
     * callback in list order; a null list skips the callbacks.
     */
    @Override
    public final void writeValue(SqlDatabase db) {
        switch (databaseType) {
            case 0:
                ((AppDatabase_Impl) database).a = db;
                ((AppDatabase_Impl) database).k(db);
                List<DatabaseCallback> appDatabaseCallbacks = ((AppDatabase_Impl) database).f;
                if (appDatabaseCallbacks != null) {
                    for (DatabaseCallback callback : appDatabaseCallbacks) {
                        callback.onOpen(db);
                    }
                }
                break;
            case 1:
                ((DownloadDatabase_Impl) database).a = db;
                ((DownloadDatabase_Impl) database).k(db);
                List<DatabaseCallback> downloadDatabaseCallbacks = ((DownloadDatabase_Impl) database).f;
                if (downloadDatabaseCallbacks != null) {
                    for (DatabaseCallback callback : downloadDatabaseCallbacks) {
                        callback.onOpen(db);
                    }
                }
                break;
            default:
                WorkDatabase_Impl workDatabase = (WorkDatabase_Impl) database;
                int ignored = WorkDatabase_Impl.t;
                workDatabase.a = db;
                db.execSql("PRAGMA foreign_keys = ON");
                ((WorkDatabase_Impl) database).k(db);
                List<DatabaseCallback> workDatabaseCallbacks = ((WorkDatabase_Impl) database).f;
                if (workDatabaseCallbacks != null) {
                    // The callbacks receive the same db instance that was just stored on the
                    // database.
                    for (int i = 0, size = workDatabaseCallbacks.size(); i < size; i++) {
                        ((DatabaseCallback) ((WorkDatabase_Impl) database).f.get(i)).onOpen(db);
                    }
                }
                break;
        }
    }

    /**
     * All three branches make the identical FontCallback.prepareDatabase(db) call, so databaseType
     * does not change behaviour here. Anything that call throws propagates to the caller of
     * readValue.
     */
    @Override
    public final void readValue(SqlDatabase db) throws IOException {
        switch (databaseType) {
            case 0:
                FontCallback.prepareDatabase(db);
                break;
            case 1:
                FontCallback.prepareDatabase(db);
                break;
            default:
                FontCallback.prepareDatabase(db);
                break;
        }
    }

    /**
     * Checks that the tables in db match the schema this code expects. For each table it builds a
     * TableSchema from hand-written columns, foreign keys and indices, reads the live one with
     * TableSchema.read, and compares the two with equals. A match yields NamedFlag(true, null); a
     * mismatch yields NamedFlag(false, message), where the message names the table and its model
     * class and prints the expected schema followed by the one found.
     */
    @Override
    public final NamedFlag readNext(SqlDatabase db) throws IOException {
        switch (databaseType) {
            case 0:
                HashMap<String, TableColumn> fontColumns = new HashMap<>(7);
                // The first TableColumn argument follows the column's place in the CREATE
                // statement's PRIMARY KEY: 1 for id here, 0 for columns outside the key. The last
                // argument follows NOT NULL. Both must be edited together with writeBegin, since
                // the two describe the same table.
                fontColumns.put("id", new TableColumn(1, 1, "id", "INTEGER", null, true));
                fontColumns.put("name", new TableColumn(0, 1, "name", "TEXT", null, false));
                fontColumns.put("nameValuesJson", new TableColumn(0, 1, "nameValuesJson", "TEXT", null, false));
                fontColumns.put("md5", new TableColumn(0, 1, "md5", "TEXT", null, false));
                fontColumns.put("fileName", new TableColumn(0, 1, "fileName", "TEXT", null, false));
                fontColumns.put("createdTime", new TableColumn(0, 1, "createdTime", "INTEGER", null, true));
                fontColumns.put("isProFeature", new TableColumn(0, 1, "isProFeature", "INTEGER", null, true));
                // Font declares no foreign keys and no indices in writeBegin, so both expected
                // sets are empty.
                HashSet<TableForeignKey> fontForeignKeys = new HashSet<>(0);
                HashSet<TableIndex> fontIndices = new HashSet<>(0);
                TableSchema fontInfo = new TableSchema("Font", fontColumns, fontForeignKeys, fontIndices);
                // fontInfo holds the schema written out here and expectedFont holds what
                // TableSchema.read returns from db; the message prints them in that order, under
                // Expected and Found.
                TableSchema expectedFont = TableSchema.read(db, "Font");
                return fontInfo.equals(expectedFont) ? new NamedFlag(true, null)
                        : new NamedFlag(false, "Font(com.welsavex.blank.model.font.Font).\n Expected:\n" + fontInfo + "\n Found:\n" + expectedFont);
            case 1:
                // Twenty entries, one per column of writeBegin's requests table. Only _id has
                // primary-key position 1, and only _tag is nullable.
                HashMap<String, TableColumn> DownloadInfo_Columns = new HashMap<>(20);
                DownloadInfo_Columns.put("_id", new TableColumn(1, 1, "_id", "INTEGER", null, true));
                DownloadInfo_Columns.put("_namespace", new TableColumn(0, 1, "_namespace", "TEXT", null, true));
                DownloadInfo_Columns.put("_url", new TableColumn(0, 1, "_url", "TEXT", null, true));
                DownloadInfo_Columns.put("_file", new TableColumn(0, 1, "_file", "TEXT", null, true));
                DownloadInfo_Columns.put("_group", new TableColumn(0, 1, "_group", "INTEGER", null, true));
                DownloadInfo_Columns.put("_priority", new TableColumn(0, 1, "_priority", "INTEGER", null, true));
                DownloadInfo_Columns.put("_headers", new TableColumn(0, 1, "_headers", "TEXT", null, true));
                DownloadInfo_Columns.put("_written_bytes", new TableColumn(0, 1, "_written_bytes", "INTEGER", null, true));
                DownloadInfo_Columns.put("_total_bytes", new TableColumn(0, 1, "_total_bytes", "INTEGER", null, true));
                DownloadInfo_Columns.put("_status", new TableColumn(0, 1, "_status", "INTEGER", null, true));
                DownloadInfo_Columns.put("_error", new TableColumn(0, 1, "_error", "INTEGER", null, true));
                DownloadInfo_Columns.put("_network_type", new TableColumn(0, 1, "_network_type", "INTEGER", null, true));
                DownloadInfo_Columns.put("_created", new TableColumn(0, 1, "_created", "INTEGER", null, true));
                DownloadInfo_Columns.put("_tag", new TableColumn(0, 1, "_tag", "TEXT", null, false));
                DownloadInfo_Columns.put("_enqueue_action", new TableColumn(0, 1, "_enqueue_action", "INTEGER", null, true));
                DownloadInfo_Columns.put("_identifier", new TableColumn(0, 1, "_identifier", "INTEGER", null, true));
                DownloadInfo_Columns.put("_download_on_enqueue", new TableColumn(0, 1, "_download_on_enqueue", "INTEGER", null, true));
                DownloadInfo_Columns.put("_extras", new TableColumn(0, 1, "_extras", "TEXT", null, true));
                DownloadInfo_Columns.put("_auto_retry_max_attempts", new TableColumn(0, 1, "_auto_retry_max_attempts", "INTEGER", null, true));
                DownloadInfo_Columns.put("_auto_retry_attempts", new TableColumn(0, 1, "_auto_retry_attempts", "INTEGER", null, true));
                HashSet<TableForeignKey> DownloadInfo_Foregins = new HashSet<>(0);
                HashSet<TableIndex> DownloadInfo_Indices = new HashSet<>(2);
                // The boolean is true only for the index that writeBegin creates as UNIQUE. The
                // order list gives one ASC per indexed column, so _file gets one entry and the
                // _group and _status index gets two.
                DownloadInfo_Indices.add(new TableIndex("index_requests__file", true, Arrays.asList("_file"), Arrays.asList("ASC")));
                DownloadInfo_Indices.add(new TableIndex("index_requests__group__status", false, Arrays.asList("_group", "_status"), Arrays.asList("ASC", "ASC")));
                TableSchema DownloadInfo_New = new TableSchema("requests", DownloadInfo_Columns, DownloadInfo_Foregins, DownloadInfo_Indices);
                TableSchema DownloadInfo_Old = TableSchema.read(db, "requests");
                return DownloadInfo_New.equals(DownloadInfo_Old) ? new NamedFlag(true, null)
                        : new NamedFlag(false, "requests(com.tonyodev.fetch2.database.DownloadInfo).\n Expected:\n" + DownloadInfo_New + "\n Found:\n" + DownloadInfo_Old);
            default:
                // The work schema is checked one table at a time: Dependency, WorkSpec, WorkTag,
                // SystemIdInfo, WorkName, WorkProgress, then Preference. The first mismatch
                // returns at once, so later tables are never read and the message reports only
                // that first table.
                HashMap<String, TableColumn> Dependency_Columns = new HashMap<>(2);
                // The two key columns carry positions 1 and 2, in the order of PRIMARY
                // KEY(work_spec_id, prerequisite_id).
                Dependency_Columns.put("work_spec_id", new TableColumn(1, 1, "work_spec_id", "TEXT", null, true));
                Dependency_Columns.put("prerequisite_id", new TableColumn(2, 1, "prerequisite_id", "TEXT", null, true));
                HashSet<TableForeignKey> Dependency_Foreigns = new HashSet<>(2);
                // Each foreign key names the parent table, the two CASCADE actions matching the ON
                // UPDATE and ON DELETE clauses, the local column and the referenced id column. The
                // two entries differ only in the local column.
                Dependency_Foreigns.add(new TableForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                Dependency_Foreigns.add(new TableForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
                HashSet<TableIndex> Dependency_Indices = new HashSet<>(2);
                // These indices use the two-argument TableIndex form, giving only the name and the
                // columns, unlike the requests indices above.
                Dependency_Indices.add(new TableIndex("index_Dependency_work_spec_id", Arrays.asList("work_spec_id")));
                Dependency_Indices.add(new TableIndex("index_Dependency_prerequisite_id", Arrays.asList("prerequisite_id")));
                TableSchema Dependency_New = new TableSchema("Dependency", Dependency_Columns, Dependency_Foreigns, Dependency_Indices);
                TableSchema Dependency_Old = TableSchema.read(db, "Dependency");
                if (!Dependency_New.equals(Dependency_Old)) {
                    return new NamedFlag(false, "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + Dependency_New + "\n Found:\n" + Dependency_Old);
                }
                // Twenty-five entries mirroring WorkSpec's CREATE statement.
                // input_merger_class_name, required_network_type and content_uri_triggers are its
                // only nullable columns, so theirs are the only entries whose last argument is
                // false.
                HashMap<String, TableColumn> WorkSpec_Columns = new HashMap<>(25);
                WorkSpec_Columns.put("id", new TableColumn(1, 1, "id", "TEXT", null, true));
                WorkSpec_Columns.put("state", new TableColumn(0, 1, "state", "INTEGER", null, true));
                WorkSpec_Columns.put("worker_class_name", new TableColumn(0, 1, "worker_class_name", "TEXT", null, true));
                WorkSpec_Columns.put("input_merger_class_name", new TableColumn(0, 1, "input_merger_class_name", "TEXT", null, false));
                WorkSpec_Columns.put("input", new TableColumn(0, 1, "input", "BLOB", null, true));
                WorkSpec_Columns.put("output", new TableColumn(0, 1, "output", "BLOB", null, true));
                WorkSpec_Columns.put("initial_delay", new TableColumn(0, 1, "initial_delay", "INTEGER", null, true));
                WorkSpec_Columns.put("interval_duration", new TableColumn(0, 1, "interval_duration", "INTEGER", null, true));
                WorkSpec_Columns.put("flex_duration", new TableColumn(0, 1, "flex_duration", "INTEGER", null, true));
                WorkSpec_Columns.put("run_attempt_count", new TableColumn(0, 1, "run_attempt_count", "INTEGER", null, true));
                WorkSpec_Columns.put("backoff_policy", new TableColumn(0, 1, "backoff_policy", "INTEGER", null, true));
                WorkSpec_Columns.put("backoff_delay_duration", new TableColumn(0, 1, "backoff_delay_duration", "INTEGER", null, true));
                WorkSpec_Columns.put("period_start_time", new TableColumn(0, 1, "period_start_time", "INTEGER", null, true));
                WorkSpec_Columns.put("minimum_retention_duration", new TableColumn(0, 1, "minimum_retention_duration", "INTEGER", null, true));
                WorkSpec_Columns.put("schedule_requested_at", new TableColumn(0, 1, "schedule_requested_at", "INTEGER", null, true));
                WorkSpec_Columns.put("run_in_foreground", new TableColumn(0, 1, "run_in_foreground", "INTEGER", null, true));
                WorkSpec_Columns.put("out_of_quota_policy", new TableColumn(0, 1, "out_of_quota_policy", "INTEGER", null, true));
                WorkSpec_Columns.put("required_network_type", new TableColumn(0, 1, "required_network_type", "INTEGER", null, false));
                WorkSpec_Columns.put("requires_charging", new TableColumn(0, 1, "requires_charging", "INTEGER", null, true));
                WorkSpec_Columns.put("requires_device_idle", new TableColumn(0, 1, "requires_device_idle", "INTEGER", null, true));
                WorkSpec_Columns.put("requires_battery_not_low", new TableColumn(0, 1, "requires_battery_not_low", "INTEGER", null, true));
                WorkSpec_Columns.put("requires_storage_not_low", new TableColumn(0, 1, "requires_storage_not_low", "INTEGER", null, true));
                WorkSpec_Columns.put("trigger_content_update_delay", new TableColumn(0, 1, "trigger_content_update_delay", "INTEGER", null, true));
                WorkSpec_Columns.put("trigger_max_content_delay", new TableColumn(0, 1, "trigger_max_content_delay", "INTEGER", null, true));
                WorkSpec_Columns.put("content_uri_triggers", new TableColumn(0, 1, "content_uri_triggers", "BLOB", null, false));
                // WorkSpec is referenced by the other tables but declares no foreign key of its
                // own, so its set is empty.
                HashSet<TableForeignKey> WorkSpec_Foreigns = new HashSet<>(0);
                HashSet<TableIndex> WorkSpec_Indices = new HashSet<>(2);
                WorkSpec_Indices.add(new TableIndex("index_WorkSpec_schedule_requested_at", Arrays.asList("schedule_requested_at")));
                WorkSpec_Indices.add(new TableIndex("index_WorkSpec_period_start_time", Arrays.asList("period_start_time")));
                TableSchema WorkSpec_New = new TableSchema("WorkSpec", WorkSpec_Columns, WorkSpec_Foreigns, WorkSpec_Indices);
                TableSchema WorkSpec_Old = TableSchema.read(db, "WorkSpec");
                if (!WorkSpec_New.equals(WorkSpec_Old)) {
                    return new NamedFlag(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + WorkSpec_New + "\n Found:\n" + WorkSpec_Old);
                }
                // WorkTag's two-column key gives tag position 1 and work_spec_id position 2.
                HashMap<String, TableColumn> WorkTag_Columns = new HashMap<>(2);
                WorkTag_Columns.put("tag", new TableColumn(1, 1, "tag", "TEXT", null, true));
                WorkTag_Columns.put("work_spec_id", new TableColumn(2, 1, "work_spec_id", "TEXT", null, true));
                HashSet<TableForeignKey> WorkTag_Foreigns = new HashSet<>(1);
                WorkTag_Foreigns.add(new TableForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet<TableIndex> WorkTag_Indices = new HashSet<>(1);
                WorkTag_Indices.add(new TableIndex("index_WorkTag_work_spec_id", Arrays.asList("work_spec_id")));
                TableSchema WorkTag_New = new TableSchema("WorkTag", WorkTag_Columns, WorkTag_Foreigns, WorkTag_Indices);
                TableSchema WorkTag_Old = TableSchema.read(db, "WorkTag");
                if (!WorkTag_New.equals(WorkTag_Old)) {
                    return new NamedFlag(
                            false,
                            "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n"
                                    + WorkTag_New + "\n Found:\n" + WorkTag_Old
                    );
                }
                // SystemIdInfo's key is work_spec_id alone; system_id is an ordinary NOT NULL
                // column with position 0.
                HashMap<String, TableColumn> SystemIdInfo_Columns = new HashMap<>(2);
                SystemIdInfo_Columns.put("work_spec_id", new TableColumn(1, 1, "work_spec_id", "TEXT", null, true));
                SystemIdInfo_Columns.put("system_id", new TableColumn(0, 1, "system_id", "INTEGER", null, true));
                HashSet<TableForeignKey> SystemIdInfo_Foreigns = new HashSet<>(1);
                SystemIdInfo_Foreigns.add(new TableForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet<TableIndex> SystemIdInfo_Indices = new HashSet<>(0);
                TableSchema SystemIdInfo_New = new TableSchema("SystemIdInfo", SystemIdInfo_Columns, SystemIdInfo_Foreigns, SystemIdInfo_Indices);
                TableSchema SystemIdInfo_Old = TableSchema.read(db, "SystemIdInfo");
                if (!SystemIdInfo_New.equals(SystemIdInfo_Old)) {
                    return new NamedFlag(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + SystemIdInfo_New + "\n Found:\n" + SystemIdInfo_Old);
                }
                // WorkName follows the same pattern as WorkTag: a two-part key, one cascading
                // foreign key and one index on work_spec_id.
                HashMap<String, TableColumn> WorkName_Columns = new HashMap<>(2);
                WorkName_Columns.put("name", new TableColumn(1, 1, "name", "TEXT", null, true));
                WorkName_Columns.put("work_spec_id", new TableColumn(2, 1, "work_spec_id", "TEXT", null, true));
                HashSet<TableForeignKey> WorkName_Foreigns = new HashSet<>(1);
                WorkName_Foreigns.add(new TableForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet<TableIndex> WorkName_Indices = new HashSet<>(1);
                WorkName_Indices.add(new TableIndex("index_WorkName_work_spec_id", Arrays.asList("work_spec_id")));
                TableSchema WorkName_New = new TableSchema("WorkName", WorkName_Columns, WorkName_Foreigns, WorkName_Indices);
                TableSchema WorkName_Old = TableSchema.read(db, "WorkName");
                if (!WorkName_New.equals(WorkName_Old)) {
                    return new NamedFlag(false, "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + WorkName_New + "\n Found:\n" + WorkName_Old);
                }
                // WorkProgress has one foreign key and no index, matching writeBegin, where no
                // CREATE INDEX targets this table.
                HashMap<String, TableColumn> WorkProgress_Columns = new HashMap<>(2);
                WorkProgress_Columns.put("work_spec_id", new TableColumn(1, 1, "work_spec_id", "TEXT", null, true));
                WorkProgress_Columns.put("progress", new TableColumn(0, 1, "progress", "BLOB", null, true));
                HashSet<TableForeignKey> WorkProgress_Foreigns = new HashSet<>(1);
                WorkProgress_Foreigns.add(new TableForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet<TableIndex> WorkProgress_Indices = new HashSet<>(0);
                TableSchema WorkProgress_New = new TableSchema("WorkProgress", WorkProgress_Columns, WorkProgress_Foreigns, WorkProgress_Indices);
                TableSchema WorkProgress_Old = TableSchema.read(db, "WorkProgress");
                if (!WorkProgress_New.equals(WorkProgress_Old)) {
                    return new NamedFlag(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + WorkProgress_New + "\n Found:\n" + WorkProgress_Old);
                }
                // Preference is checked last, so reaching this point means all six earlier work
                // tables matched, and this comparison alone decides the final result.
                HashMap<String, TableColumn> Preference_Columns = new HashMap<>(2);
                Preference_Columns.put("key", new TableColumn(1, 1, "key", "TEXT", null, true));
                Preference_Columns.put("long_value", new TableColumn(0, 1, "long_value", "INTEGER", null, false));
                HashSet<TableForeignKey> Preference_Foreigns = new HashSet<>(0);
                HashSet<TableIndex> Preference_Indices = new HashSet<>(0);
                TableSchema Preference_New = new TableSchema("Preference", Preference_Columns, Preference_Foreigns, Preference_Indices);
                TableSchema Preference_Old = TableSchema.read(db, "Preference");
                return Preference_New.equals(Preference_Old) ? new NamedFlag(true, null)
                        : new NamedFlag(false, "Preference(androidx.work.impl.model.Preference).\n Expected:\n" + Preference_New + "\n Found:\n" + Preference_Old);
        }
    }

}
