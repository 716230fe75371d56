/*
 * Finds, among a fixed set of CA certificates, the one that actually signed a given certificate.
 * The constructor groups the CAs by subject name in insertion order. findIssuer looks up the
 * certificate's issuer name, then checks each CA with that subject by its signature, since several
 * CAs can share one name.
 */
package security.trust;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import app.checks.Checks;

public final class CaCertificateIndex implements CertificateIndex {
   /**
    * Each set holds a given CA certificate once, however many times it was passed in.
    */
   public final LinkedHashMap<X500Principal, Set<X509Certificate>> certsByIssuer;

   public CaCertificateIndex(X509Certificate... caCerts) {
      Checks.checkNotNullParameter("caCerts", caCerts);

      // Group the CA certificates by subject, which is the name a signed certificate gives as its issuer
      LinkedHashMap<X500Principal, Set<X509Certificate>> map = new LinkedHashMap<>();
      for (X509Certificate caCert : caCerts) {
         X500Principal subject = caCert.getSubjectX500Principal();
         Set<X509Certificate> certs = map.get(subject);
         if (certs == null) {
            certs = new LinkedHashSet<>();
            map.put(subject, certs);
         }
         certs.add(caCert);
      }

      this.certsByIssuer = map;
   }

   @Override
   public final X509Certificate findIssuer(X509Certificate cert) {
      X500Principal issuer = cert.getIssuerX500Principal();
      Iterable<X509Certificate> candidates = this.certsByIssuer.get(issuer);
      if (candidates == null) {
         return null;
      }

      for (X509Certificate candidate : candidates) {
         // verify throws when the key does not match or the signature is bad, so the first
         // candidate whose key verifies is returned; null means no CA with that name signed the
         // certificate.
         try {
            cert.verify(candidate.getPublicKey());
            return candidate;
         } catch (Exception e) {
            // not signed by this candidate, try the next one
         }
      }

      return null;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (other != this) {
         // Two indexes are equal when their grouped maps are equal, which compares the certificate
         // set under each subject.
         if (other instanceof CaCertificateIndex && Checks.areEqual(((CaCertificateIndex)other).certsByIssuer, this.certsByIssuer)) {
            result = true;
         } else {
            result = false;
         }
      } else {
         result = true;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return this.certsByIssuer.hashCode();
   }
}
