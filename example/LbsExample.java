/*
 * Builds a position request for one phone (the MDN from the first argument) with map and POI
 * parts, sends it, parses the answer and prints the position in WGS84 and TM, the returned points
 * and a saved map image, or the failure result.
 */
import java.util.Iterator;

import com.drabenia.lbs.bean.LocationNodeValue;
import com.drabenia.lbs.bean.POI;
import com.drabenia.lbs.stub.OLIStub;
import com.drabenia.lbs.util.Coordination;

/**
 * Asks the gateway where a phone is (P/R request with map and POI parts) and prints the answer.
 * java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8765 -cp target/classes example/LbsExample.java MDN
 */
public class LbsExample
{
	public static void main(String[] args) throws Exception
	{
		OLIStub stub = new OLIStub();
		stub.setBPInfo("bpid", "bppassword", "serviceid");
		// With no argument the MDN is empty; empty_mdn_is_not_a_success expects such an answer to
		// come back unsucceeded with add_info set, so the else branch runs.
		stub.setPGInfo(args.length > 0 ? args[0] : "");
		// In the gateway test the second and third values come back as the map image's width and
		// height, so 320 and 240 here.
		stub.setMapInfo("1", "320", "240", "10", "png");
		stub.setPOIInfo("500");

		LocationNodeValue answer = new LocationNodeValue(stub.execute());
		// Every use of LocationNodeValue in the tests calls init before any getter; init throws on
		// text that is not well-formed, and main then throws with it.
		answer.init();
		if(answer.isSucceeded()){
			double longitude = Double.parseDouble(answer.getLongitude());
			double latitude  = Double.parseDouble(answer.getLatitude());
			double[] tm      = Coordination.wgs2tm(longitude, latitude);
			System.out.println("MDN " + answer.getMSID() + " at longitude " + longitude + ", latitude " + latitude);
			System.out.println("TM x " + tm[0] + ", y " + tm[1]);

			Iterator pois = answer.getPOI();
			while(pois.hasNext()){
				POI poi = (POI)pois.next();
				System.out.println(poi.getLabel() + " at TM " + poi.getTMX() + ", " + poi.getTMY());
			}
			// Nothing is written when the answer holds no map_data.
			answer.getMapImage("map.png");
			System.out.println("map image saved to map.png");
		}else{
			System.out.println("failed: " + answer.getResult() + " (" + answer.getAddInfo() + ")");
		}
	}
}
