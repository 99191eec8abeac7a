package com.bridanex.shootballoons;

import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	Device device = new Device();

	@After
	public void close() {
		device.close();
	}

	@Test
	public void launchReachesMenu() {
		device.launch();
		device.until(() -> device.game().getScreen() == device.game().menuScreen, 20);
		assertSame(device.game().menuScreen, device.game().getScreen());
	}
}
