/*
 * Gson TypeToken subclass capturing List<RegionDomainListInfo> for generic deserialization; its
 * constructor ignores the fragment argument.
 */
package com.evsalix.app.fragment;

import com.evsalix.gamelib.bean.RegionDomainListInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class RegionDomainListTypeToken extends TypeToken<List<RegionDomainListInfo>> {
    RegionDomainListTypeToken(PersonalFragment fragment) {
    }
}
