/*
 * Stand-in for INISAFE Net's InitechProvider, a commercial crypto library that no registry serves.
 * It holds only what com.drabenia.lbs.util.INIpluginSecure calls: the constructor. The stand-in's
 * KeyExchangeManager encrypts with the JDK's own providers, so nothing is registered here.
 */
package com.initech.provider.crypto;

public class InitechProvider
{
	public InitechProvider()
	{
	}
}
