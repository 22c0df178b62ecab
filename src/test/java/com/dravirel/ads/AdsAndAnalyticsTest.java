/*
 * Robolectric tests that the game's JSON calls, routed by msgType, reach TalkingData ad tracking,
 * TalkingData game analytics and HeroDC. Results are read back from the lines logged under each
 * SDK's tag. Each test notes a log size first and compares only the lines added after it, since
 * start-up logs lines too. callAsync work runs only when GameRun.idle runs the main looper, while
 * callSync logs at once.
 */
package com.dravirel.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravirel.GameAnalyse.GA_Server;
import com.dravirel.blade.BladeActivity;
import com.dravirel.blade.GameRun;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsAndAnalyticsTest {

	private static final String ADS = "TalkingDataAppCpa", TD = "TalkingDataGA", HDC = "HDCCenter";

	/** The game's JSON, written with ' for ". */
	private static String json(String text) {
		// JSON can be written inside Java strings without escaping; for example, {'msgType':1}
		// becomes {"msgType":1}.
		return text.replace('\'', '"');
	}

	/** The lines logged under tag since the count from. */
	private static List<String> since(String tag, int from) {
		// from is a count taken earlier, so subList keeps only the newer lines.
		List<String> lines = GameRun.logs(tag);
		return lines.subList(from, lines.size());
	}

	@Test
	public void adsEventsReachTalkingDataAppCpaWithTheJsonValues() {
		GameRun.start();
		int from = GameRun.logs(ADS).size();

		AdsServer.callAsync(json("{'msgType':1,'userId':'u1'}"));
		AdsServer.callAsync(json("{'msgType':2,'userId':'u2'}"));
		AdsServer.callAsync(json("{'msgType':3,'link':'blade://open'}"));
		// msgTypes 1 to 3 map to register, login and deep link. Type 8 with index 1 to 10 maps to
		// onCustEvent1 to onCustEvent10.
		for (int i = 1; i <= 10; i++) {
			AdsServer.callAsync(json("{'msgType':8,'index':" + i + "}"));
		}
		// Nothing is logged yet because the async calls were only posted.
		assertEquals("async waits for the main looper", from, GameRun.logs(ADS).size());
		GameRun.idle();
		String levelUp = json("{'msgType':5,'level':3}"), payStart = json("{'msgType':6,'orderId':'o7'}");
		// Level-up and pay-start (types 5 and 6) add nothing under the ad tag; they show as Blade
		// lines holding the raw JSON.
		AdsServer.callSync(json("{'msgType':4,'userId':'u4'}"));
		AdsServer.callSync(levelUp);
		AdsServer.callSync(payStart);
		AdsServer.callSync(json("{'msgType':7,'userId':'u7','orderId':'o7','amount':600,'currency':'CNY','payType':'alipay'}"));

		assertEquals(Arrays.asList("onRegister userId:u1", "onLogin userId:u2", "onReceiveDeepLink link:blade://open",
				"onCustEvent1", "onCustEvent2", "onCustEvent3", "onCustEvent4", "onCustEvent5", "onCustEvent6",
				"onCustEvent7", "onCustEvent8", "onCustEvent9", "onCustEvent10", "onCreateRole userId:u4",
				"onPay userId:u7 orderId:o7 amount:600 currency:CNY payType:alipay"), since(ADS, from));
		List<String> blade = GameRun.logs("Blade");
		assertTrue(blade.contains("Ads onLevelUp:" + levelUp));
		assertTrue(blade.contains("Ads onPayStart:" + payStart));
	}

	@Test
	public void gaEventsReachTalkingDataAndHeroDCWithTheJsonValues() {
		ActivityController<BladeActivity> controller = GameRun.start();
		assertTrue(GameRun.logs(TD).contains("onResume"));
		int td = GameRun.logs(TD).size(), hdc = GameRun.logs(HDC).size();
		// The account call (type 3) comes before the level, name, sex and age calls that
		// TalkingData applies to that account.
		String[] async = { "{'msgType':1,'event':'open'}", "{'msgType':2,'event':'shop','item':'sword','count':2,'gift':true}",
				"{'msgType':3,'roleId':'r1','passportId':'p1','serverId':2002,'thId':'t1'}",
				"{'msgType':18,'roleId':'r1','roleName':'Ann','passportId':'p1'}",
				"{'msgType':11,'roleId':'r1','roleName':'Ann','level':5,'vip':2,'createTime':'2020-01-01'}",
				"{'msgType':19}", "{'msgType':12,'level':6,'vip':3}", "{'msgType':13,'name':'Ann'}",
				"{'msgType':14,'sex':0}", "{'msgType':15,'age':20}", "{'msgType':16,'type':1}",
				"{'msgType':17,'server':'s1'}" };
		String[] sync = { "{'msgType':21,'orderId':'o1','name':'gems','moneyCount':6,'count':60,'extCount':6,'custem':1,'type':'card','channel':'qh'}",
				"{'msgType':22,'orderId':'o1'}", "{'msgType':31,'reason':'daily','count':50}", "{'msgType':32,'id':'i1'}",
				"{'msgType':41,'id':'s1'}", "{'msgType':42,'id':'s1'}", "{'msgType':43,'id':'s2','case':'dead'}",
				"{'msgType':51,'type':1,'id':'t1','subId':2,'process':'1/3'}",
				"{'msgType':52,'type':1,'id':'t1','subId':2,'process':'3/3'}", "{'msgType':53,'id':'t2','case':'late'}" };
		for (String call : async) {
			GA_Server.callAsync(json(call));
		}
		GameRun.idle();
		for (String call : sync) {
			GA_Server.callSync(json(call));
		}

		// Sex 0 is logged as FEMALE and moneyCount 6 as 6.0 RMB. Types 11, 16 to 19 and 32 add no
		// TalkingData line, and tasks 51 to 53 log as missions.
		assertEquals(Arrays.asList("onEvent open", "onEvent shop {gift=true, item=sword, count=2}", "setAccount r1", "account r1 setLevel 6",
				"account r1 setAccountName Ann", "account r1 setGender FEMALE", "account r1 setAge 20",
				"onChargeRequest orderId:o1 iapId:gems amount:6.0 RMB virtual:60.0 payment:qh", "onChargeSuccess orderId:o1",
				"onReward 50.0 reason:daily", "mission onBegin s1", "mission onCompleted s1", "mission onFailed s2 cause:dead",
				"mission onBegin t1", "mission onCompleted t1", "mission onFailed t2 cause:late"), since(TD, td));
		// Stage lines differ only in stage id and result; for example, format(stage, 2, 1) is
		// stage s2 with resultType 1, from the failed stage of type 43.
		String stage = "{stageType=1, stageId=s%s, subStageId=0, stageCount=1, resultType=%s}";
		// In orderStart, moneyCount 6 gives orderAmount 600, count charge, extCount donate and
		// custem goldType. Level 6 and vip 3 come from the earlier type 12 call, and the role name
		// from the role calls.
		assertEquals(Arrays.asList("custom {eventType=open}", "custom {eventType=shop, item=sword, count=2, gift=true}", "setGameServerId 2002",
				"setThirdUserId t1", "setGameUserId p1", "playerRegister {gameUserId=p1, roleId=r1, roleName=Ann}",
				"playerLogin {roleId=r1, roleName=Ann, registerTime=2020-01-01, level=5, vipLevel=2}", "enterGame",
				"orderStart {orderId=o1, orderAmount=600, charge=60, donate=6, goldType=1, orderType=card, roleName=Ann, level=6, vipLevel=3}",
				"orderComplete {orderId=o1, state=0}", "startStage " + String.format(stage, 1, 0),
				"passStage " + String.format(stage, 1, 0), "passStage " + String.format(stage, 2, 1),
				"startTask {taskType=1, taskId=t1, subTask=2, taskProgr=1/3}",
				"passTask {taskType=1, taskId=t1, subTask=2, taskProgr=3/3}"), since(HDC, hdc));

		// Destroying the activity is what logs TalkingData's onKill.
		controller.pause().stop().destroy();
		assertTrue(GameRun.logs(TD).contains("onKill"));
	}

	@Test
	public void heroDCUsesItsCachedRoleAndTalkingDataDropsAccountUpdatesBeforeLogin() {
		GameRun.start();
		int td = GameRun.logs(TD).size(), hdc = GameRun.logs(HDC).size();

		// Before any type 3 call TalkingData has no account, so these updates log nothing there,
		// while HeroDC still takes level 6 and vip 3.
		GA_Server.callSync(json("{'msgType':12,'level':6,'vip':3}"));
		GA_Server.callSync(json("{'msgType':13,'name':'Bo'}"));
		GA_Server.callSync(json("{'msgType':14,'sex':1}"));
		GA_Server.callSync(json("{'msgType':15,'age':30}"));
		assertEquals("no account before login", 0, since(TD, td).size());
		// The order's own level and vip of 9 are not used: HeroDC takes the cached 6 and 3.
		// moneyCount 2 gives orderAmount 200, and missing fields become 0 or empty.
		GA_Server.callSync(json("{'msgType':21,'orderId':'o2','moneyCount':2,'level':9,'vip':9}"));
		GA_Server.callSync(json("{'msgType':3,'roleId':'r9','passportId':'p9','serverId':7}"));
		// The login takes roleId r9 from the type 3 call, since this JSON has none.
		GA_Server.callSync(json("{'msgType':11,'roleName':'Bo','level':7,'vip':1}"));

		assertEquals(Arrays.asList(
				"orderStart {orderId=o2, orderAmount=200, charge=0, donate=0, goldType=0, orderType=, roleName=, level=6, vipLevel=3}",
				"setGameServerId 7", "setThirdUserId ", "setGameUserId p9",
				"playerLogin {roleId=r9, roleName=Bo, registerTime=, level=7, vipLevel=1}"), since(HDC, hdc));
	}

	@Test
	public void unknownMsgTypeIsIgnored() {
		GameRun.start();
		int ads = GameRun.logs(ADS).size(), td = GameRun.logs(TD).size(), hdc = GameRun.logs(HDC).size();

		// msgTypes 9, 0, 99 and 4 match no handler, so no SDK's log grows.
		AdsServer.callAsync(json("{'msgType':9,'userId':'u9'}"));
		AdsServer.callSync(json("{'msgType':0,'userId':'u0'}"));
		GA_Server.callAsync(json("{'msgType':99,'event':'x'}"));
		GA_Server.callSync(json("{'msgType':4,'event':'x'}"));
		GameRun.idle();

		assertEquals(ads, GameRun.logs(ADS).size());
		assertEquals(td, GameRun.logs(TD).size());
		assertEquals(hdc, GameRun.logs(HDC).size());
	}
}
