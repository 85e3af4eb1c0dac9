package cn.realface.mjzy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elravo.base.entity.CityBean;
import com.elravo.base.entity.UserSelfDetail;
import com.elravo.base.router.provider.JumpService;
import com.elravo.base.router.provider.LocationService;
import com.elravo.liaoliao.login.service.UserServiceImpl;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void signedOut() {
        Backend.signedOut();
    }

    @Test
    public void loadUserDetailRefreshesTheStoredDetail() {
        UserServiceImpl users = Backend.login("acct:zhaolei");
        users.saveUserDetail(new UserSelfDetail());
        ((JumpService) ARouter.getInstance().build("/app/jump_service").navigation()).loadUserDetail();
        Backend.await(() -> users.getUserDetail().isVip());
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
        ARouter.init(RuntimeEnvironment.getApplication());
        assertEquals("上海市", locations().getGeo().getCity());
        assertEquals(121.47, locations().getGeo().getLon(), 0);
        locations().saveGeo(null);
        ARouter.init(RuntimeEnvironment.getApplication());
        assertNull(locations().getGeo());
    }
}
