/*
 * Two tests reach app services only through ARouter paths. In the first, a blank user detail is
 * stored, and the jump service's loadUserDetail must then replace it with the account's VIP flag
 * and nick. In the second, the location service's saved city must be read back after ARouter is
 * initialised again, and saving null must clear it.
 */
package cn.realface.mjzy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elravo.base.entity.CityBean;
import com.elravo.base.entity.UserSelfDetail;
import com.elravo.base.router.provider.JumpService;
import com.elravo.base.router.provider.LocationService;
import com.elravo.liaoliao.login.service.UserServiceImpl;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ProvidersTest extends AppTest {

    @Test
    public void loadUserDetailRefreshesTheStoredDetail() {
        UserServiceImpl users = login("zhaolei");
        // The detail is blanked first, so the VIP flag and nick checked below can come only from
        // the reload, not from login.
        users.saveUserDetail(new UserSelfDetail());
        ((JumpService) ARouter.getInstance().build("/app/jump_service").navigation()).loadUserDetail();
        waitFor(() -> users.getUserDetail().isVip());
        assertEquals("赵磊", users.getUserDetail().getNick());
    }

    private static LocationService locations() {
        return (LocationService) ARouter.getInstance().build("/index/locationManager").navigation();
    }

    @Test
    public void savedGeoIsReadBackAfterARestart() {
        CityBean city = new CityBean();
        city.setCity("上海市");
        city.setCode("310100");
        city.setLat(31.23);
        city.setLon(121.47);
        locations().saveGeo(city);
        // ARouter.init runs between the save and the read. The longitude is compared with a delta
        // of 0, so it must come back exactly.
        ARouter.init(RuntimeEnvironment.getApplication());
        assertEquals("上海市", locations().getGeo().getCity());
        assertEquals(121.47, locations().getGeo().getLon(), 0);
        locations().saveGeo(null);
        ARouter.init(RuntimeEnvironment.getApplication());
        assertNull(locations().getGeo());
    }
}
