package com.bravero.hitlog.cache;

import android.text.TextUtils;

import com.bravero.hitlog.MaterialListLoader;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogCache {
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private static int maxLogCount = 1000;

    private LogCache() {
    }

    public static LogCache getInstance(){
        return SingletonHolder.INSTANCE;
    }

    public synchronized void appendLog(String log) {
        try {
            lock.writeLock().lock();
            File parentFile = new File(MaterialListLoader.logDir);
            if (!parentFile.isDirectory()) {
                parentFile.mkdir();
            }
            File file = new File(MaterialListLoader.logDir + "logs.txt");
            if (!file.exists()){
                file.createNewFile();
            }
            FileWriter fw =new FileWriter(file.getAbsoluteFile(),true);
            BufferedWriter bw = new BufferedWriter(fw);
            try {
                bw.write(log);
                bw.newLine();
            } finally {
                bw.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            lock.writeLock().unlock();
        }
    }

    private synchronized List<String> readLogsAndClear(){
        List<String> list = new ArrayList<String>();
        try {
            lock.readLock().lock();
            File parentFile = new File(MaterialListLoader.logDir);
            if (!parentFile.isDirectory()) {
                parentFile.mkdir();
            }
            File file = new File(MaterialListLoader.logDir + "logs.txt");
            if (!file.exists()){
                file.createNewFile();
            }
            FileInputStream fis = new FileInputStream(MaterialListLoader.logDir + "logs.txt");
            InputStreamReader isr = new InputStreamReader(fis,"UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String line=null;
            int i=0;
            while((line=br.readLine())!=null){
                list.add(line);
                i++;
                if(i>maxLogCount){
                    break;
                }
            }
            br.close();
            isr.close();
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            // the cache file is emptied after every read
            File file =new File(MaterialListLoader.logDir + "logs.txt");
            if (file.exists()) {
                if (!file.delete() && file.exists()) {
                    file.delete();
                }
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            lock.readLock().unlock();
        }
        return list;
    }

    private String mergeLogs(List<String> logList, String newLog) {
        if(!TextUtils.isEmpty(newLog)) {
            logList.add(newLog);
        }
        if (logList.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            try {
                for (int i = 0; i < logList.size(); i++) {
                    jsonArray.put(new JSONObject(logList.get(i)));
                }
                return jsonArray.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public String getLogsJson(String newLog) {
        List<String> logList = readLogsAndClear();
        return mergeLogs(logList, newLog);
    }

    private static class SingletonHolder {
        private static LogCache INSTANCE = new LogCache();
    }
}
