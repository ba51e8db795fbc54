/*
 * Backfills the PUBLISHDATE, CHANGEDATE and STOPDATE columns of SYS_COE_PAL_REPOSITORY from each
 * model's most recent publish history record. execute first calls getPublishData, which walks
 * every workspace and builds one JSON entry per model that needs a date. It then passes that array
 * to updatesPublishData, which writes all entries in a single transaction on one connection. The
 * "type" value chosen during collection decides which columns each UPDATE touches. The repository
 * cache is reloaded after a commit and after a failure, so cached models match the database either
 * way.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapBizUpgradeAbst;
import com.evvalio.bpms.util.DBSql;
import com.evvalio.coe.pal.manage.publish.dao.PublishListHistory;
import com.evvalio.coe.pal.repository.cache.PALRepositoryCache;
import com.evvalio.coe.pal.repository.model.PALRepositoryModel;
import com.evvalio.coe.pal.ws.dao.CoeWorkSpaceDaoFactory;
import com.evvalio.coe.pal.ws.model.CoeWorkSpaceModel;
import com.evvalio.exception.AWSDataAccessException;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;

public class Upgrade75_InitPalRepositoryPublishData extends BootstrapBizUpgradeAbst
{

  @Override
  public String getDesc()
  {
    return "更新字段数据:PUBLISHDATE, CHANGEDATE, STOPDATE";
  }

  @Override
  public String getDate()
  {
    return "2018-11-02";
  }

  @Override
  public boolean isAppLaunched()
  {
    return true;
  }

  @Override
  public String getName()
  {
    return "更新SYS_COE_PAL_REPOSITORY表新增字段数据";
  }

  @Override
  public void execute()
  {
    JSONArray datas = getPublishData();
    updatesPublishData(datas);
  }

  /**
   * Returns false without opening a connection when the array is empty. Otherwise it returns true
   * only when every update and the commit succeed.
   */
  public boolean updatesPublishData(JSONArray publishDatas)
  {
    if (publishDatas.size() == 0)
    {
      return false;
    }
    else
    {
      Connection conn = DBSql.open();
      boolean flag = true;
      try
      {
        // Autocommit is turned off so all updates commit or roll back together. The finally block
        // turns it back on before the connection is closed.
        conn.setAutoCommit(false);
        for (int i = 0; i < publishDatas.size(); i++)
        {
          JSONObject data = publishDatas.getJSONObject(i);
          String id = data.getString("id");
          Timestamp publishDate = data.getTimestamp("publishDate");
          Timestamp changeDate = data.getTimestamp("changeDate");
          Timestamp stopDate = data.getTimestamp("stopDate");
          String type = data.getString("type");
          String sql = null;
          // "N" writes only PUBLISHDATE, and "C" writes PUBLISHDATE and CHANGEDATE. Every other
          // type goes to the default branch, which writes STOPDATE. getPublishData emits only "N",
          // "C" or "S", so the default branch is what handles "S".
          switch (type)
          {
          case "N":
          {
            sql = "UPDATE SYS_COE_PAL_REPOSITORY set PUBLISHDATE=?  where ID=?";
            DBSql.update(conn, sql, publishDate, id);
            break;
          }
          case "C":
          {
            sql = "UPDATE SYS_COE_PAL_REPOSITORY set PUBLISHDATE=?, CHANGEDATE=?  where ID=?";
            DBSql.update(conn, sql, publishDate, changeDate, id);
            break;
          }
          default:
          {
            sql = "UPDATE SYS_COE_PAL_REPOSITORY set STOPDATE=?  where ID=?";
            DBSql.update(conn, sql, stopDate, id);
            break;
          }
        }
          }
          conn.commit();
          // Reloaded after the commit so cached repository models pick up the new dates.
          PALRepositoryCache.getCache().reload();
        }
        catch (AWSDataAccessException e)
        {
          // A data-access failure during an update makes the result false, reloads the cache and
          // rolls back the updates already issued on this connection.
          flag = false;
          PALRepositoryCache.getCache().reload();
          try
          {
            conn.rollback();
          }
          catch (SQLException e1)
          {
            e1.printStackTrace();
          }
        }
        catch (SQLException e1)
        {
          // This SQLException comes from setAutoCommit(false) or commit. The result becomes false
          // and the cache is reloaded.
          e1.printStackTrace();
          PALRepositoryCache.getCache().reload();
          flag = false;
        }
        finally
        {
          try
          {
            conn.setAutoCommit(true);
          }
          catch (SQLException e)
          {
            e.printStackTrace();
          }
          DBSql.close(conn);
        }
        return flag;
      }
    }

    // 按工作空间收集各模型最近一次的发布记录，用于回填发布、变更、停用日期
    private JSONArray getPublishData()
    {
      // Every workspace is scanned, and the cache is used to find the repository models in each
      // one.
      List<CoeWorkSpaceModel> wsList = CoeWorkSpaceDaoFactory.createCoeWorkSpace().getCoeWorkSpaceModelRecodesNoPage();
      PublishListHistory dao = new PublishListHistory();
      JSONArray datas = new JSONArray();
      for (CoeWorkSpaceModel model : wsList)
      {
        String wsId = model.getUUId();
        Iterator<PALRepositoryModel> iterator = PALRepositoryCache.getByWsId(wsId);
        while (iterator.hasNext())
        {
          PALRepositoryModel plModel = iterator.next();
          if (plModel != null)
          {
            // Only the latest publish record per model counts. A null or empty result skips the
            // model.
            JSONObject publishObject = dao.getLastPublishDataByModelId(plModel.getId());
            if (publishObject != null && !publishObject.isEmpty())
            {
              String type = publishObject.getString("type");
              Timestamp date = publishObject.getTimestamp("date");
              // The model's current publish flag filters the record type. A published model keeps
              // only N or C records, and an unpublished one keeps only S. For example, a published
              // model whose last record is C at time d gives {id, type:"C", publishDate:d,
              // changeDate:d}, with both dates taken from the same record. A published model whose
              // last record is S adds nothing.
              if (plModel.isPublish())
              {
                if ("N".equals(type))
                {
                  JSONObject object = new JSONObject();
                  object.put("id", plModel.getId());
                  object.put("type", type);
                  object.put("publishDate", date);
                  datas.add(object);
                }
                else if ("C".equals(type))
                {
                  JSONObject object = new JSONObject();
                  object.put("id", plModel.getId());
                  object.put("type", type);
                  object.put("publishDate", date);
                  object.put("changeDate", date);
                  datas.add(object);
                }
              }
              else
              {
                if ("S".equals(type))
                {
                  JSONObject object = new JSONObject();
                  object.put("id", plModel.getId());
                  object.put("type", type);
                  object.put("stopDate", date);
                  datas.add(object);
                }
              }
            }
          }
        }
      }
      // May be empty, in which case updatesPublishData returns false without touching the
      // database.
      return datas;
    }

  }
