package com.evsalix.app.fragment;

import com.evsalix.gamelib.bean.RegionDomainListInfo;

import d.c.b.x.a_2;

import java.util.List;

/**
 * The generic superclass keeps List<RegionDomainListInfo> readable by reflection; the fragment
 * argument is unused.
 */
class RegionDomainListTypeToken extends a_2<List<RegionDomainListInfo>> {
    RegionDomainListTypeToken(PersonalFragment fragment) {
    }
}
