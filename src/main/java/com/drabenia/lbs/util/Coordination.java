/*
 * Converts coordinates between WGS84 and Bessel geographic degrees and Bessel transverse Mercator
 * plane metres, using series expansions in the longitude offset from a central meridian.
 * wgs2tm(lon, lat) runs wgs2bessel and then bessel2tm; tm2bessel undoes bessel2tm; bessel2wgs
 * works through geocentric X/Y/Z. Each method returns a new two-element array, with longitude or
 * easting at index 0 and latitude or northing at index 1. The BESSEL_* and FALSE_* fields are
 * static but not final, and every method reads them at call time.
 */
package com.drabenia.lbs.util;

public final class Coordination {
	
	///////////////////////////////////////////////////////
	// 타원체 / 투영상수 정의 부분
	//                      BY THE BESSEL COEFFICIENT
	static double BESSEL_A          =  6377397.155;               /* Semimajor axis, from Bessel             */ 
	static double BESSEL_RF         =   299.1528128;                 /* Reciprocal flattening, from Bessel  */
 	/**
 	 * Equals a·(1 − 1/RF). bessel2wgs turns it back into a flattening with (A − B)/A.
 	 */
 	static double BESSEL_B          =  BESSEL_A - BESSEL_A / BESSEL_RF; /* Semiminor axis, computed         */
	/**
	 * Only the *_old methods and besselMeridianArc use this value; bessel2tm and tm2bessel use
	 * their own slightly different local e² literal, so changing it leaves them unaffected.
	 */
	static double BESSEL_EE         =   .006674372231315;                 /* Square of first eccentricity        */
  	//                      BASIC EQUATION OF MERIDIAN LINE
	static double BA                =   1.005037306048555;                /* A                                   */
	static double BB                =   5.0478492403E-03;                 /* B=3/2*e2*b a                        */
	static double BC                =   10.563786831E-06;                /* C=15/16*e4*b a                      */
	static double BD                =   20.633322E-09;                   /* D=35/48*e6*b a                      */
	//                      PROJECTION : TRANSVERSE MERCATOR
	static double FALSE_EAST        =   2.00000000E+05;  /* False Easting in meters                     */
	static double FALSE_NORTH       =   5.00000000E+05;  /* False Northing in meters            */

	static final double WGS84_A     =   6378137.0;                 /* Semimajor axis, from WGS84          */
	static final double WGS84_F     =   1.0/298.257223563;         /* Flattening, from WGS84              */
	static final double WGS84_RF    =   298.257223563;             /* Reciprocal flattening, from WGS84   */
 	static final double WGS84_B     =   6356752.314245179;         /* Semiminor axis, computed            */
	static final double WGS84_EE    =   .0066943799901413165;      /* Square of first eccentricity        */
  	//                      BASIC EQUATION OF MERIDIAN LINE
	static final double WA          =   1.0050373060489604;        /* A                                   */
	static final double WB          =   5.047849241297769e-3;      /* B=3/2*e2*b a                        */
	static final double WC          =   10.56378689647333e-6;      /* C=15/16*e4*b a                      */
	static final double WD          =   20.63334976042e-9;         /* D=35/48*e6*b a                      */
     //                      WCONGCHON-CORRESPODING FACTOR
	static final double W2B_DELTAX  =   128.0;                     /* m                                   */
	static final double W2B_DELTAY  =  -481.0;                     /* m                                   */
	static final double W2B_DELTAZ  =  -664.0;                     /* m                                   */
	static final double W2B_DELTAA  =  -739.845;                   /* m                                   */
	static final double W2B_DELTAF  =  -1.0037483e-5;              /*                                     */

	//                      WCONGCHON-CORRESPODING FACTOR
	static final double B2W_DELTAX  =  -146.44;                    /* m                                   */
	static final double B2W_DELTAY  =   507.89;                    /* m                                   */
	static final double B2W_DELTAZ  =   681.46;                    /* m                                   */
	///////////////////////////////////////////////////////
	  	



	public static strictfp double[] bessel2tm(double bx, double by) {
			// The default origin longitude equals 127 plus the shift that bessel2tm_old adds, so
			// both methods project about the same meridian when the old one gets 127.
			return bessel2tm(bx, by , 127.0028902778, 38.0);
	}
	
	/**
	 * bx and by are Bessel longitude and latitude in degrees; the origin is also in degrees. The
	 * result is {easting, northing} in metres, with x holding northing and y holding easting
	 * internally.
	 */
	public static strictfp double[] bessel2tm(double bx, double by, double orglongitude, double orglatitude) {

		
		double [] coord = new double[2];
		double a = BESSEL_A;
		// Local eccentricities are used in place of BESSEL_EE; e_prime_squre is the second
		// eccentricity squared, used in eta.
		double e_squre = 0.006674372227347433;
		double e_prime_squre = 0.006719218794659982;
		double nTMScaleFacter = 1.0;
		double A = BA;
		double B = BB;
		double C = BC;
		double D = BD;
		// E and F add the sin8φ and sin10φ terms, extending the meridian series past BA..BD.
		double E = 3.8865e-11;
		double F = 7.5e-14;
		double phi_0 = 0.;
		
		// phi : measurement Bessel latitude(philogude)
		double phi = by * Math.PI / 180;
		// lambda : measurement Bessel longitude(longitude)
		double lambda = bx * Math.PI / 180;
		// phi_0 : standard latitude
		phi_0 = orglatitude * Math.PI / 180;
		
		// meridian arc distance from phi_0 to phi
		double for_B = a * (1-e_squre)*(A * (phi- phi_0) - 0.5*B*(Math.sin(2*phi) - Math.sin(2* phi_0)) + (0.25)*C*(Math.sin(4*phi) - Math.sin(4*phi_0))
				 - (double)1/6 * D*(Math.sin(6*phi) - Math.sin(6*phi_0)) + (double)1/8 * E * (Math.sin(8*phi) - Math.sin(8*phi_0)) 
		         - (double)1/10 * F * (Math.sin(10*phi) - (Math.sin(10*phi_0))));
		// t, eta and N at the point's latitude drive the series: northing up to Δλ⁸ and easting up
		// to Δλ⁷.
		double t = Math.tan(phi);
		// eta : namda
		double eta = Math.sqrt(e_prime_squre) * Math.cos(phi);
		// N : prime vertical radius of curvature
		double N = a / Math.sqrt(1 - e_squre*Math.pow(Math.sin(phi), 2));
		// Delta_lambda
		double Delta_lambda = lambda - orglongitude * Math.PI / 180;
		// x
		double x = for_B + Math.pow(Delta_lambda, 2) / 2 * N * Math.sin(phi) * Math.pow(Math.cos(phi), 1) 
		+ Math.pow(Delta_lambda, 4) / 24 * N* Math.sin(phi) * Math.pow(Math.cos(phi), 3)*(5- Math.pow(t, 2) + 9 * Math.pow(eta, 2) +4 * Math.pow(eta, 4)) 
		+ Math.pow(Delta_lambda, 6) / 720 * N * Math.sin(phi) * Math.pow(Math.cos(phi), 5)*(61-58*Math.pow(t, 2) + Math.pow(t, 4) +270 * Math.pow(eta, 2) -330 * Math.pow(t, 2) * Math.pow(eta, 2)) 
		+ Math.pow(Delta_lambda, 8) / 40320 * N * Math.sin(phi) * Math.pow(Math.cos(phi), 7)*(1385 -3111 * Math.pow(t, 2) + 543 * Math.pow(t, 4) - Math.pow(t, 6));
		// y
		double y = Delta_lambda * N * Math.cos(phi) 
		+ Math.pow(Delta_lambda, 3) / 6 * N * Math.pow(Math.cos(phi), 3) * (1-Math.pow(t,2) + Math.pow(eta, 2)) 
		+ Math.pow(Delta_lambda, 5) / 120 * N * Math.pow(Math.cos(phi), 5)*(5 - 18*Math.pow(t, 2) + Math.pow(t, 4) + 14*Math.pow(eta, 2) -58*Math.pow(t, 2) * Math.pow(eta, 2)) 
		+ Math.pow(Delta_lambda, 7) / 5040 * N * Math.pow(Math.cos(phi), 7)*(61 - 479*Math.pow(t, 2) + 179 * Math.pow(t, 4) - Math.pow(t, 6));
		
		// The scale factor is 1.0, so only the false offsets change the result. Example: a point
		// on the central meridian at the origin latitude gives Δλ = 0 and for_B = 0, and so
		// (200000, 500000).
		y = nTMScaleFacter * y + FALSE_EAST;
		x = nTMScaleFacter * x + FALSE_NORTH;
		// Applies only when the point is more than 500 km south of the origin latitude. Example: a
		// raw northing of −600000 becomes −100000 after the false northing, then −50000.
		if(x < 0 ){
			x = x + 50000.0;
		}
		coord[0] = y;
		coord[1] = x;

		return coord;
	}
	
	/**
	 * A lower-order variant: easting up to Δλ⁵ and northing up to Δλ⁴, with the meridian arc taken
	 * from besselMeridianArc differences and no negative-northing adjustment.
	 */
	public static strictfp double[] bessel2tm_old(double bx, double by, double orglongitude, double orglatitude) {

		
		double [] coord = new double[2];
		double b,n,e,N,e2,t,nn;

		double ptblx = bx;
		double ptbly = by;

		double orgscalefactor = 1.0;
		
		// shift of the origin longitude (10.405 seconds)
		orglongitude += 0.0028902777777777776;
		// ptblx becomes Δλ in degrees here and is converted to radians on the next line.
		ptblx -= orglongitude;
		ptblx *= Math.PI / 180.0;
		ptbly *= Math.PI / 180.0;
		orglatitude *= Math.PI / 180.0;

		// The arc length from the origin latitude to the point, as a difference of two arcs
		// measured from the equator.
		b = besselMeridianArc(ptbly) - besselMeridianArc(orglatitude);
		N = BESSEL_A / Math.sqrt(1.0 - BESSEL_EE *Math.pow(Math.sin(ptbly),2));
		// e2 is the second eccentricity squared, and nn = e'²cos²φ.
		e2 = BESSEL_EE / (1.0 - BESSEL_EE);
		nn = e2 * Math.pow(Math.cos(ptbly),2);
		t = Math.tan(ptbly);

		e = orgscalefactor *( ptblx * N * Math.cos(ptbly)
			+ Math.pow(ptblx,3) / 6 * N * Math.pow(Math.cos(ptbly), 3)*(1-t*t+nn)
			+ Math.pow(ptblx,5) / 120  * N * Math.pow(Math.cos(ptbly),5)*(5 - 18*t*t +Math.pow(t,4)));

		n = orgscalefactor*(b + Math.pow(ptblx,2) / 2 * N * Math.sin(ptbly) * Math.cos(ptbly)
			+ Math.pow(ptblx,4) / 24 * N * Math.sin(ptbly) * Math.pow(Math.cos(ptbly),3) 
				* (5-t*t+9*nn));
		coord[0] = e + FALSE_EAST;
		coord[1] = n + FALSE_NORTH;
	    return coord;
	}
	

	
	
	
	/**
	 * Shifts the datum to Bessel first, then projects with the default origin.
	 */
	public static strictfp double [] wgs2tm(double lon, double lat) {
		double coord[] = Coordination.wgs2bessel(lon, lat);
		coord = Coordination.bessel2tm(coord[0], coord[1]);

		//regulate to original coordination system
		if(coord[1] < 0 ){
			coord[1] = coord[1] + 50000.0;
		}
		
		return coord;
	}
	
	/**
	 * Projects directly on the WGS84 ellipsoid with no datum shift and no false easting/northing,
	 * so the result is the raw offset in metres from (Orlon, Orlat), given in degrees.
	 */
	public static strictfp double [] wgs2tm(double lon, double lat, double Orlon, double Orlat) {
		double [] coord = new double[2];
		double b, N, e2, nn;
		
		// make radian
		lon -= Orlon;
		lon *= Math.PI / 180.0;
		lat *= Math.PI / 180.0;
		Orlat *= Math.PI / 180.0;
		
		

		// Powers of cos, sin and tan are computed once and reused across the series terms.
		double cosval = Math.cos(lat);
		double cosval2 = cosval * cosval;
		double cosval3 = cosval * cosval2;
		double cosval5 = cosval3 * cosval2;
		double sinval = Math.sin(lat);
		double sinval2 = sinval * sinval;
		
		double tanval = Math.tan(lat);
		double tanval2 = tanval * tanval;
		
		b = wgs84MeridianArc(lat) - wgs84MeridianArc(Orlat);
		N = WGS84_A / Math.sqrt(1.0- WGS84_EE * sinval2);
		e2 = WGS84_EE / (1.0 - WGS84_EE);
		nn = e2 *cosval2;
		double lon2 = lon * lon;
		double lon3 = lon2 * lon;
		
		
		// lon2·lon3 is Δλ⁵, so the easting goes to fifth order and the northing to fourth.
		coord[0] = (lon*N*cosval) + (lon3 / 6 * N * cosval3) *(1-tanval2+nn)
			+(lon2 * lon3 / 120) *N*cosval5 * (5 - 18*tanval2 + tanval2 * tanval2);
		coord[1] = b + (lon2 / 2 )* N * sinval * cosval
			+ (lon2*lon2 / 24) *N*sinval*cosval3*(5-tanval2+9*nn);
	    return coord;
	}
	
	
		/*
	   **besselMeridianArc() function is providing the BESSEL ARC OF MERIDIAN
	   **that is represent the distance from the equator to the aPHI latitude
	   */
	private static strictfp double besselMeridianArc(double lat)
	{
		double value;
		// lat is in radians. Subtracting two calls gives the arc between two latitudes, as
		// bessel2tm_old and tm2bessel_old do.
		value = BESSEL_A*(1-BESSEL_EE)*(BA * lat - 0.5 * BB * Math.sin(2 * lat)
		    + (double)1/4 * BC * Math.sin(4 * lat) -  (double)1/6 * BD * Math.sin(6 * lat));
		 return (value);
	}

	/*
	   **wgs84MeridianArc() function is providing the WGS84 ARC OF MERIDIAN
	   **that is represent the distance from the equator to the aPHI latitude
	   */
	private static strictfp double wgs84MeridianArc(double lat)
	{
		double value;
		// The same four-term form with the WGS84 coefficients; the leading factor is a literal,
		// not computed from WGS84_A and WGS84_EE.
		value = 6335439.3272928195 * (WA* lat -(WB/2) * Math.sin(2 * lat)
		  + (WC/4) * Math.sin(4 * lat)  - (WD/6) * Math.sin(6 * lat));
		return (value);
	} 		
		

	/**
	 * Applies a differential datum shift: latitude and longitude corrections in arcseconds come
	 * from the three translations plus the axis and flattening differences, with ellipsoidal
	 * height fixed at zero.
	 */
	public static strictfp double[] wgs2bessel(double wx, double wy) {
		double rn, rm,h;

		double d_pi, d_lamda;


		double [] coord = new double[2];

		// The input degrees are kept here so the corrections can be added at the end; wx and wy
		// are then reused as radians.
		coord[0] = wx;
		coord[1] = wy;

		//radian
		wx *= Math.PI / 180.0;
		wy *= Math.PI / 180.0;

		h = 0;
		// rn is the prime vertical radius and rm is the meridian radius of curvature at the input
		// latitude.
		rn = WGS84_A / Math.sqrt(1.0 - WGS84_EE * Math.pow(Math.sin(wy),2));
		rm = 6335439.3272928195 / Math.pow(Math.sqrt(1.0 - WGS84_EE *Math.pow(Math.sin(wy),2)), 3);

		
		// Dividing by (rm + h)·sin(1″) turns the metric shift along the meridian into arcseconds.
		d_pi = (W2B_DELTAX*(-Math.sin(wy)*Math.cos(wx)) - W2B_DELTAY * Math.sin(wy)*Math.sin(wx)
			+ W2B_DELTAZ*Math.cos(wy) + W2B_DELTAA *
			(rn * WGS84_EE*Math.sin(wy)*Math.cos(wy))/ WGS84_A
			+ W2B_DELTAF * (rm * WGS84_A/WGS84_B+rn*WGS84_B/WGS84_A)*Math.sin(wy)*Math.cos(wy))/((rm+h)*Math.sin(1/3600.0 * Math.PI/180));

		d_lamda = (W2B_DELTAX * (-Math.sin(wx)) + W2B_DELTAY * Math.cos(wx))/ ((rn + h)*Math.cos(wy)*Math.sin(1/3600.0 * Math.PI/180));

		// Dividing by 3600 converts the arcsecond corrections to degrees before adding them.
		coord[0] += d_lamda / 3600.0;
		coord[1] += d_pi / 3600.0;
		
		return coord;
	}


	/**
	 * Uses the same default origin as bessel2tm, so the two methods invert each other.
	 */
	public static strictfp double [] tm2bessel(double tx, double ty) {
		return tm2bessel(tx ,ty, 127.0028902778, 38.0);
	}
	
	/**
	 * Removes the false offsets, iterates for the footpoint latitude whose meridian arc from phi_0
	 * equals the northing, then expands latitude and longitude in powers of the easting. Returns
	 * {longitude, latitude} in degrees.
	 */
	public static strictfp double [] tm2bessel(double tx, double ty, double orglongitude, double orglatitude) {

			double [] coord = new double[2];
			
			double a = BESSEL_A;
			double e_squre = 0.006674372227347433;
			double e_prime_squre = 0.006719218794659982;
			double phi_0 = orglatitude * Math.PI / 180;
			double A = BA;
			double B = BB;
			double C = BC;
			double D = BD;
			double E = 3.8865e-11;
			double F = 7.5E-14;


			double x = ty - FALSE_NORTH;
			double y = tx - FALSE_EAST;
			
			// phi : lat_rad
			double phi1 ;
			double phi2;
			// eta_squre is eta^2
			double eta1_squre;
			double t1;
			// N : prime vertical radius of curvature
			double N1;
			// B1 : meridian arc distance to latitude
			final double delta = 0.00000001;
			// The first guess is the northing divided by a(1−e²)A, a meridian length per radian,
			// added to the origin latitude.
			double for_calcult_phi1 = ((x ) / (a * (1  - e_squre) * A )) ;
			double B1;

			// iterate the footpoint latitude until the meridian arc matches the northing
			for(phi1 = orglatitude * Math.PI / 180 + for_calcult_phi1;;){
					 B1 = (a * (1  - e_squre))*(A * (phi1- phi_0) - 0.5*B*(Math.sin(2*phi1) - Math.sin(2* phi_0)) + (0.25)*C*(Math.sin(4*phi1) - Math.sin(4*phi_0) )
							 - (double)1/6 * D*(Math.sin(6*phi1) - Math.sin(6*phi_0)) + (double)1/8 * E * (Math.sin(8*phi1) - Math.sin(8*phi_0)) 
							 - (double)1/10 * F * (Math.sin(10*phi1) - (Math.sin(10*phi_0))));
				  phi2 = phi1 + (x - B1) / (a * (1-e_squre) * A);
				  if (Math.abs(x - B1) < delta) {
					  break;
				  }
				  else{
				  		phi1 = phi2;
				  }
			} 
			
			
			// N1, eta1² and t1 are all evaluated at the footpoint latitude, not at the final
			// latitude.
			N1 = a / Math.sqrt(1 - e_squre * Math.pow(Math.sin(phi1), 2));
			eta1_squre = e_prime_squre * Math.pow(Math.cos(phi1), 2);
			// t1 
			t1 = Math.tan(phi1);
			// t1_squre
			double t1_squre = Math.pow(t1, 2);
			// phi_b_coefficient
			double phi_b1 = (t1/(2*Math.pow(N1, 2)))*( 1+  eta1_squre );
			// phi_b1..4 multiply y², y⁴, y⁶ and y⁸ in the latitude series; lambda_b1..4 below
			// multiply y, y³, y⁵ and y⁷ in the longitude series.
			double phi_b2 = (t1/(24*Math.pow(N1, 4))) * (5+3*t1_squre +6*eta1_squre -6*t1_squre *eta1_squre - 3*Math.pow(eta1_squre, 2)- 9*t1_squre*Math.pow( eta1_squre, 2));
			double phi_b3 = (t1/(720*Math.pow(N1, 6)))* (61 + 90*t1_squre + 45*Math.pow(eta1_squre, 2) + 107 *eta1_squre - 162 * t1_squre * eta1_squre - 45 * Math.pow(t1_squre, 2)* eta1_squre);
			double phi_b4 = (t1/(40320*Math.pow(N1, 8)))* (1385 + 3633*t1_squre + 4095 * Math.pow(eta1_squre, 2) + 1575 * Math.pow(eta1_squre, 3));
			
			// lambda_b_coef;
			double lambda_b1 = (1 / (N1 * Math.cos(phi1)));
			double lambda_b2 = ((double)1 / 6/(Math.pow(N1,3)*Math.cos(phi1))) * (1 + 2 * Math.pow(t1, 2) + eta1_squre);
			double lambda_b3 = ((double) 1/120)/(Math.pow(N1,5)*Math.cos(phi1))* (5 + 28*t1_squre + 24*Math.pow(t1_squre, 2) + 6*eta1_squre + 8*t1_squre*eta1_squre);
			double lambda_b4 = (double)1/5040/(Math.pow(N1,7)* Math.cos(phi1))*(61+662*t1_squre + 1320 * Math.pow(t1_squre, 2) + 720*Math.pow(t1_squre, 3));
			
		
			// out lat
			double phi = phi1 - phi_b1*Math.pow(y,2) + phi_b2*Math.pow(y,4) - phi_b3*Math.pow(y,6)+ phi_b4*Math.pow(y,8);
			double lambda = lambda_b1 * y - lambda_b2 * Math.pow(y,3) + lambda_b3 * Math.pow(y,5) - lambda_b4 * Math.pow(y,7);
			
			// lambda is an offset from the origin meridian, so orglongitude is added back after
			// converting to degrees.
			coord[0] = lambda* 180/Math.PI + orglongitude;
			coord[1] = phi* 180/Math.PI;

			
		return coord;
	}

	/**
	 * The lower-order inverse: Newton-style footpoint iteration on besselMeridianArc until the
	 * step is at most 1e-9 rad, then a fifth-order longitude and fourth-order latitude series.
	 * orglongitude is used as passed, with no added shift.
	 */
	public static strictfp double [] tm2bessel_old(double tx, double ty, double orglongitude, double orglatitude) {

		
			double [] coord = new double[2];
			double n,M,N;
			double t;
			double ptblx = tx;
			double ptbly = ty;

			double orgscalefactor = 1.0;
			
			ptblx -= FALSE_EAST;
			ptbly -= FALSE_NORTH;
			orglatitude *= Math.PI / 180.0;
			
			
			n = besselMeridianArc(orglatitude);
			double fi1, delta_n, fi_c, delta_fi;
			
			for(fi1 = orglatitude; ; ) {
				delta_n = besselMeridianArc(fi1);
				fi_c = n + ptbly / orgscalefactor;
				
				// The step is the arc residual divided by the meridian radius
				// a(1−e²)/(1−e²sin²φ)^1.5.
				delta_fi = (delta_n - fi_c)*Math.pow((1 - BESSEL_EE*Math.sin(fi1)*Math.sin(fi1)),1.5)/(BESSEL_A*(1-BESSEL_EE));
				
				fi1 = fi1 -delta_fi;
				
				if(Math.abs(delta_fi) > 0.000000001) {
					continue;
				}
				else {
					break;
				}
			}
			
			double nn = BESSEL_EE / (1 - BESSEL_EE) * Math.pow(Math.cos(fi1),2);
			M = BESSEL_A*(1 - BESSEL_EE) / (Math.pow((1-BESSEL_EE*Math.pow(Math.sin(fi1),2)),1.5));
			N = BESSEL_A / Math.sqrt(1-BESSEL_EE * Math.pow(Math.sin(fi1),2));
			t = Math.tan(fi1);
			
			coord[0] = ( ptblx/(N*orgscalefactor*Math.cos(fi1)))
				-(Math.pow(ptblx, 3)/(6*Math.pow(N, 3)*Math.pow(orgscalefactor,3)*Math.cos(fi1)))*(1+2*t*t+nn)
				+(Math.pow(ptblx, 5)/(120*Math.pow(N, 5)*Math.pow(orgscalefactor,5)*Math.cos(fi1)))
				*(5+28*t*t+24*Math.pow(t, 4));
			coord[1]=fi1-((ptblx*ptblx*t)/(2*M*N*orgscalefactor*orgscalefactor))
				+((Math.pow(ptblx, 4)*t)/(24*M*Math.pow(N, 3)*Math.pow(orgscalefactor,4)))
				*(5+3*t*t+nn-9*t*t*nn);	
			// Both values are still in radians up to this point; longitude becomes an absolute
			// value only once orglongitude is added.
			coord[0] = coord[0] * (180.0 / Math.PI);
			coord[1] = coord[1] * (180.0 / Math.PI);
			
			coord[0] +=  orglongitude;
		return coord;
	}
	
	

	/**
	 * Converts Bessel geodetic degrees to geocentric X/Y/Z at zero height, translates them by
	 * B2W_*, then converts back to geodetic coordinates on WGS84 in one closed-form step. Height
	 * is discarded.
	 */
	public static strictfp double [] bessel2wgs(double bx, double by) {
			double [] coord = new double[2];
			double lat_r,lon_r;
		  	double sqre,sqrep;
			  
			double f,N,p;
			double X,Y,Z;
			double hei = 0.0;
			// Bessel
			// Bessel radian
			lon_r = bx *Math.PI/180;
			lat_r = by * Math.PI/180;
			
			f =  (BESSEL_A - BESSEL_B)/BESSEL_A;
			sqre = 2*f-f*f;
			
			// sqre is e² rebuilt from the flattening as 2f − f².
			N = BESSEL_A/Math.sqrt(1-sqre*Math.sin(lat_r)*Math.sin(lat_r));
			
			X=(N+hei)*Math.cos(lat_r)*Math.cos(lon_r);
			Y=(N+hei)*Math.cos(lat_r)*Math.sin(lon_r);
			Z=(N*(1-sqre)+hei)*Math.sin(lat_r);
			X += B2W_DELTAX;
			Y += B2W_DELTAY;
			Z += B2W_DELTAZ;

			// WGS84
		    sqrep = WGS84_EE / (1.0- WGS84_EE);
			// This literal is used as the WGS84 flattening, so sqre becomes the WGS84 e² through
			// 2f − f².
			f = 0.0033528106647475126;
			sqre = 2*f-f*f;
			p= Math.sqrt(X*X+Y*Y);
			// theta is an auxiliary angle that lets latitude come from a single non-iterative
			// atan.
			double theta = Math.atan((Z * WGS84_A)/(p*WGS84_B));
			lat_r = Math.atan((Z + (sqrep * WGS84_B * Math.sin(theta)*Math.sin(theta) * Math.sin(theta))) 
						/ (p-(sqre * WGS84_A * Math.cos(theta) * Math.cos(theta) *Math.cos(theta))));
			// atan2 keeps the correct quadrant for longitude; atan suffices for latitude because p
			// is never negative.
			lon_r =  Math.atan2(Y,X);

			coord[0] = (lon_r *180.0) / Math.PI;
			coord[1] = (lat_r *180.0) / Math.PI;

		return coord;
	}
	

	/**
	 * Without a colon the whole string is parsed as decimal degrees. Otherwise "D:M.S" is read as
	 * integer parts, so "127:30.36" gives 127 + 30/60 + 36/3600 = 127.51. A colon with no '.'
	 * makes point −1, and substring throws.
	 */
	public static strictfp double point2Degree(String data)	{

			int colon, point;

			if((colon = data.indexOf(':')) == -1)  
				return Double.parseDouble(data);
			
			point = data.indexOf('.');
			return Integer.parseInt(data.substring(0,colon)) + Integer.parseInt(data.substring(colon+1,point)) / 60.0 + Integer.parseInt(data.substring(point+1)) / 3600.0;
	}

	public static strictfp void main(String[] args) {
		
		// Prints one sample wgs2tm result, tab-separated as easting then northing.
		double [] coord = wgs2tm(127.071663 ,  37.566204);
		System.out.println(coord[0] +"\t" + coord[1]);
	}
}
