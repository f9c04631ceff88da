/*
 * Keeps a base address and joins request paths onto it; the full URL is logged each time it is
 * read.
 */
package com.zennoren.framework.volleyFramework;

import com.zennoren.framework.commonUtils.logUtils.Logs;

public class BaseApi {
	
    private String BASE_URL;

    static BaseApi singleton = null;

    public BaseApi(String base_url){
    	setBASE_URL(base_url);
    }
    
    protected String getBASE_URL() {
        return BASE_URL;
    }

    protected void setBASE_URL(String base_url){
    	if(!base_url.contains("http://") && !base_url.contains("https://")){
    		base_url = "http://"+base_url;
    	}
    	BASE_URL=base_url;
    } 
    
    private String url;
    
    public String getUrl(){
    	Logs.d("BaseApi","请求地址:"+url);
    	return url;
    }
    
    protected void setUrl(String url){
    	this.url=BASE_URL+url;
    }

    
}
