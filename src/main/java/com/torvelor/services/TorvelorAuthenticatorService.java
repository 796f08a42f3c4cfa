/*
 * Android service that returns, on each bind, the binder of a newly built AccountAuthenticator
 * tied to this service.
 */
package com.torvelor.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.util.AccountAuthenticator;

public class TorvelorAuthenticatorService extends Service
{

  @Override
  public IBinder onBind( final Intent pIntent )
  {
    AccountAuthenticator authenticator = new AccountAuthenticator( this );
    return authenticator.getIBinder();
  }
}
