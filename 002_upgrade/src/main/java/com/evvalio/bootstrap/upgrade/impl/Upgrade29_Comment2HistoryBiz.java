/*
 * Moves the approval comment rows of finished processes out of the live comment table and into the
 * history table. It then deletes those rows, along with matching rows in the temporary comment
 * table. The rows are read once, copied by a single batch insert, and removed by two deletes. All
 * three statements run on one connection with auto-commit off, so they commit or roll back
 * together. Any failure is rolled back and rethrown as AWSException, and isIgnoreException returns
 * false.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapBizUpgradeAbst;
import com.evvalio.bpms.commons.database.BatchPreparedStatementSetter;
import com.evvalio.bpms.commons.database.RowMap;
import com.evvalio.bpms.util.DBSql;
import com.evvalio.exception.AWSException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

public class Upgrade29_Comment2HistoryBiz extends BootstrapBizUpgradeAbst {

    @Override
    public String getDesc() {
        return "将结束流程实例的审批日志记录转移到历史表，操作需要等待一段时间，建议生产环境在执行该补丁前备份数据库";
    }

    @Override
    public String getDate() {
        return "2017-05-09";
    }

    @Override
    public String getName() {
        return "转移流程历史审批日志";
    }

    @Override
    public void execute() {
        // Only comments whose process row has ISPROCESS=1 and ISEND=1 are read. When no such row
        // exists, no connection is opened and nothing changes.
        List<RowMap> maps=DBSql.getMaps("SELECT C.* FROM WFC_COMMENT C,WFC_PROCESS P where P.ID=C.PROCESSINSTID AND P.ISPROCESS=1 AND P.ISEND=1");
        if(maps!=null&&!maps.isEmpty()){
            Connection conn=null;
            try{
                conn=DBSql.open();
                // Turning auto-commit off makes the batch insert and both deletes one transaction,
                // so history rows never exist without the live rows also being removed.
                conn.setAutoCommit(false);

                String sql="INSERT INTO WFH_COMMENT(ID,PROCESSINSTID,TASKINSTID,CREATEDATE,CREATEUSER,DEPTNAME,POSITIONNAME,ACTIONNAME,ACTIVITYNAME,MSG) VALUES (?,?,?,?,?,?,?,?,?,?)";
                // getBatchSize returns the number of rows read, so each index maps to one RowMap
                // from the query above. All ten columns, including ID, are copied unchanged into
                // WFH_COMMENT.
                DBSql.batch(conn,sql,new BatchPreparedStatementSetter(){
                    @Override
                    public void setValues(PreparedStatement ps, int index) throws SQLException {
                        RowMap r=maps.get(index);
                        ps.setObject(1, r.get("ID"));
                        ps.setObject(2, r.get("PROCESSINSTID"));
                        ps.setObject(3, r.get("TASKINSTID"));
                        ps.setObject(4, r.get("CREATEDATE"));
                        ps.setObject(5, r.get("CREATEUSER"));
                        ps.setObject(6, r.get("DEPTNAME"));
                        ps.setObject(7, r.get("POSITIONNAME"));
                        ps.setObject(8, r.get("ACTIONNAME"));
                        ps.setObject(9, r.get("ACTIVITYNAME"));
                        ps.setObject(10, r.get("MSG"));
                    }

                    @Override
                    public int getBatchSize() {
                        return maps.size();
                    }
                });

                //删除
                sql="DELETE FROM WFC_COMMENT WHERE PROCESSINSTID IN (SELECT ID FROM WFC_PROCESS WHERE ISPROCESS=1 AND ISEND=1) ";
                // This delete uses the same process filter as the read, so it removes the rows
                // that were just copied into history.
                DBSql.update(conn,sql);
                // Temporary comments of finished processes are deleted without being copied to
                // history.
                sql="DELETE FROM WFC_COMMENTTEMP WHERE PROCESSINSTID IN (SELECT ID FROM WFC_PROCESS WHERE ISPROCESS=1 AND ISEND=1) ";
                DBSql.update(conn,sql);

                conn.commit();


            }catch (Exception e){
                try{
                    // Rolling back undoes any inserted or deleted rows so the tables stay as they
                    // were before the upgrade. An error during the rollback itself is swallowed so
                    // that the original cause is rethrown.
                    conn.rollback();
                }catch (Exception e1){ }
                throw new AWSException("转移历史审批日志时发生错误，升级失败",e);
            }finally {
                // Auto-commit is restored before DBSql.close takes the connection back, and any
                // error here is swallowed.
                try {conn.setAutoCommit(true);} catch (Exception e){}
                DBSql.close(conn);
            }
        }
    }

    @Override
    public boolean isIgnoreException() {
        return false;
    }

    @Override
    public boolean isAppLaunched() {
        return false;
    }

}
