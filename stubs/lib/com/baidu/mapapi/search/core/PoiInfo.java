// Stand-in for the Baidu map SDK's point of interest (com.baidu.mapapi.search.core.PoiInfo): only
// the superclass of model.NIMAddressInfo, which reads none of its members.
package com.baidu.mapapi.search.core;

public class PoiInfo {
}
