/*
 * Reads a comma-separated list of base packages from the environment and scans them for interfaces
 * annotated with MessageProxyInterface. Each one found is registered as a lazy bean whose instance
 * is a named-args message proxy. The aware setters must have stored the environment, resource
 * loader, class loader and bean factory before registerBeanDefinitions runs, because it uses all
 * four. Every proxy registered in one call shares a single late-binding provider, which fetches
 * the MessageAccessor bean only when a proxy first asks for a message, so registration never needs
 * that bean to exist yet.
 */
package de.galvotro.messages.spring.autoconfigure;

import de.galvotro.messages.ResolvableMessage;
import de.galvotro.messages.codegen.MessageProxyInterface;
import de.galvotro.messages.proxy.MessageProxyUtils;
import de.galvotro.messages.proxy.NamedArgsMessageProvider;
import de.galvotro.messages.spring.MessageAccessor;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanClassLoaderAware;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.annotation.AnnotatedBeanDefinition;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.GenericBeanDefinition;
import org.springframework.context.EnvironmentAware;
import org.springframework.context.ResourceLoaderAware;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.context.annotation.ImportBeanDefinitionRegistrar;
import org.springframework.core.env.Environment;
import org.springframework.core.io.ResourceLoader;
import org.springframework.core.type.AnnotationMetadata;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.util.StringUtils;

/**
 * Scans for and registers interfaces with the {@link MessageProxyInterface} annotation as beans
 * using dynamic proxies that will lookup the actual values for the methods using the
 * {@link MessageAccessor message accessor} bean.
 */
public class MessageProxyImportBeanDefinitionRegistrar implements
    ImportBeanDefinitionRegistrar,
    EnvironmentAware,
    BeanFactoryAware,
    BeanClassLoaderAware,
    ResourceLoaderAware
{

  private static final String PROP_MESSAGE_PROXY_BASE_PACKAGES =
      "galvotro.messages.message-proxy-base-packages";

  private static final Log LOG =
      LogFactory.getLog(MessageProxyImportBeanDefinitionRegistrar.class);

  private Environment environment;

  private BeanFactory beanFactory;

  private ResourceLoader resourceLoader;

  private ClassLoader classLoader;

  @Override
  public void setEnvironment(Environment environment)
  {
    this.environment = environment;
  }

  @Override
  public void setBeanFactory(BeanFactory beanFactory)
      throws BeansException
  {
    this.beanFactory = beanFactory;
  }

  @Override
  public void setResourceLoader(ResourceLoader resourceLoader)
  {
    this.resourceLoader = resourceLoader;
  }

  @Override
  public void setBeanClassLoader(ClassLoader classLoader)
  {
    this.classLoader = classLoader;
  }

  @Override
  public void registerBeanDefinitions(
      AnnotationMetadata importingClassMetadata,
      BeanDefinitionRegistry registry)
  {
    // An unset property gives null, which Spring turns into an empty array, so nothing is scanned;
    // "a.b, c.d" becomes ["a.b", "c.d"] once the elements are trimmed.
    String[] scanPackages =
        StringUtils.trimArrayElements(StringUtils.commaDelimitedListToStringArray(
            environment.getProperty(PROP_MESSAGE_PROXY_BASE_PACKAGES)));

    if (scanPackages.length > 0)
    {
      int proxiesFound = 0;
      LOG.info(String.format("Scanning for message proxies in: %s.",
          StringUtils.arrayToCommaDelimitedString(scanPackages)));

      // Passing false drops the default component filters. The override replaces the default
      // candidate test, which rejects interfaces, with one that only requires a top-level or
      // static nested type.
      ClassPathScanningCandidateComponentProvider scanner =
          new ClassPathScanningCandidateComponentProvider(false)
          {
            @Override
            protected boolean isCandidateComponent(AnnotatedBeanDefinition beanDefinition)
            {
              AnnotationMetadata metadata = beanDefinition.getMetadata();
              return metadata.isIndependent();
            }
          };
      scanner.setEnvironment(environment);
      scanner.setResourceLoader(resourceLoader);
      // The two true flags also match types that carry the annotation through a meta-annotation or
      // an implemented interface.
      scanner.addIncludeFilter(new AnnotationTypeFilter(MessageProxyInterface.class, true, true));

      // One instance serves all proxies from this scan, so the accessor lookup happens at most
      // once for all of them.
      LateBindingNamedArgsMessageProvider messageProvider =
          new LateBindingNamedArgsMessageProvider(beanFactory);

      for (String scanPackage : scanPackages)
      {
        for (BeanDefinition candidate : scanner.findCandidateComponents(scanPackage))
        {
          try
          {
            Class<?> messageProxyType = classLoader.loadClass(candidate.getBeanClassName());
            // Annotated classes pass the scanner but are skipped here without being counted; only
            // interfaces can be proxied.
            if (messageProxyType.isInterface())
            {
              GenericBeanDefinition beanDef = new GenericBeanDefinition(candidate);
              // The instance supplier builds the proxy directly, since an interface has no
              // constructor. Lazy init delays that until the bean is first requested.
              beanDef.setLazyInit(true);
              beanDef.setInstanceSupplier(
                  () -> MessageProxyUtils.createNamedArgsMessageProxy(messageProxyType,
                      messageProvider));

              MessageProxyInterface messageProxyAt =
                  messageProxyType.getAnnotation(MessageProxyInterface.class);
              // A sourceType other than Void marks the proxy as primary, so it wins injection by
              // type when another bean of a matching type also exists.
              if ((messageProxyAt != null) && (messageProxyAt.sourceType() != Void.class))
              {
                beanDef.setPrimary(true);
              }

              // The fully qualified interface name becomes the bean name.
              registry.registerBeanDefinition(candidate.getBeanClassName(), beanDef);

              proxiesFound++;
              LOG.debug(String.format("Message proxy interface '%s' registered as bean.",
                  candidate.getBeanClassName()));
            }
          }
          catch (ClassNotFoundException ex)
          {
            // A class that cannot be loaded is logged and skipped, and scanning goes on with the
            // next candidate.
            LOG.error(String.format("Failed to load message proxy class '%s'.",
                candidate.getBeanClassName()), ex);
          }
        }
      }

      LOG.info(String.format("%d message proxies found.", proxiesFound));
    }
  }

  /**
   * Defers the MessageAccessor lookup from registration time to the first getMessage call.
   */
  private static class LateBindingNamedArgsMessageProvider implements NamedArgsMessageProvider
  {

    private MessageAccessor msgs;

    private BeanFactory beanFactory;

    public LateBindingNamedArgsMessageProvider(BeanFactory beanFactory)
    {
      this.beanFactory = beanFactory;
    }

    @Override
    public String getMessage(ResolvableMessage resolvableMessage)
    {
      // resolve the accessor on first use, under the lock so that threads sharing this provider
      // never see the bean factory cleared before the accessor; it is no longer needed afterwards
      synchronized (this)
      {
        if (msgs == null)
        {
          // If no such bean exists, getBean throws before the factory is cleared, so a later call
          // can try the lookup again.
          msgs = beanFactory.getBean(MessageAccessor.class);

          beanFactory = null;
        }
      }

      // Delegates the actual resolution to the accessor, outside the lock, so concurrent calls
      // after the first do not serialize on it.
      return msgs.getMessage(resolvableMessage);
    }

  }

}
